// Stand-in server (see StandInServer): gifts — the gift list, giving a gift (its price moves from the
// sender's balance to the receiver's), gift records and totals.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Gifts {
    private static final Map<State, Gifts> AREAS = new WeakHashMap<>();
    private static final String[] NAMES = Seed.texts("giftNames");
    private static final int[] PRICES = Seed.ints("giftPrices");

    /** 送礼记录（GiftListDetailsBean 字段），新的在后 */
    final List<JSONObject> records = new ArrayList<>();

    static Gifts of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Gifts());
        }
    }

    /**
     * 用户收到（received）或送出的礼物记录，新的在前
     */
    public static List<JSONObject> records(State state, int userId, boolean received) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : of(state).records) {
            if (record.getIntValue(received ? "receiveUserId" : "giveUserId") == userId) {
                list.add(0, record);
            }
        }
        return list;
    }

    static void register(StandInServer server) {
        State state = server.state();
        server.on("getGiftList.html", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < NAMES.length; i++) {
                JSONObject json = new JSONObject();
                json.put("t_gift_id", i + 1);
                json.put("t_gift_name", NAMES[i]);
                json.put("t_gift_gold", PRICES[i]);
                json.put("t_gift_still_url", "");
                json.put("t_gift_gif_url", "");
                list.add(json);
            }
            return Reply.ok(list);
        });
        // -1 余额不足
        server.on("userGiveGift.html", req -> {
            User user = Social.user(state, req.str("userId"));
            User other = Social.user(state, req.str("coverConsumeUserId"));
            int gift = req.num("giftId") - 1;
            int num = req.num("giftNum");
            if (user == null || other == null || user == other) {
                return Reply.status(0, "用户不存在");
            }
            if (gift < 0 || gift >= NAMES.length || num < 1) {
                return Reply.status(0, "礼物不存在");
            }
            if (user.gold < PRICES[gift] * num) {
                return Reply.status(-1, "对点不足，请先充值");
            }
            Wallet.change(state, user, -PRICES[gift] * num, "送出礼物（" + NAMES[gift] + "）");
            Wallet.change(state, other, PRICES[gift] * num, "收到礼物（" + NAMES[gift] + "）");
            JSONObject record = new JSONObject();
            record.put("giftId", gift + 1);
            record.put("giftName", NAMES[gift]);
            record.put("giftGiftUrl", "");
            record.put("giftUrl", "");
            record.put("giftNum", num);
            record.put("giftGold", PRICES[gift]);
            record.put("giveUserId", user.id);
            record.put("giveUserNickName", user.nickName);
            record.put("giveUserHeadImage", user.headUrl);
            record.put("receiveUserId", other.id);
            record.put("receiveUserNickName", other.nickName);
            record.put("receiveUserHeadImage", other.headUrl);
            record.put("createTime", Social.time(System.currentTimeMillis()));
            of(state).records.add(record);
            Messages.notice(server, other.id, user.nickName + "送给你" + num + "个" + NAMES[gift]);
            return Reply.status(1, "赠送成功");
        });
        // type 0 收到的、1 送出的；带 anchorId 时为该用户收到的礼物
        server.on("giftDetails.html", req -> {
            String anchor = req.str("anchorId");
            User user = Social.user(state, anchor != null ? anchor : req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            return Reply.ok(Social.slice(records(state, user.id, anchor != null || req.num("type") == 0), req));
        });
        // 收到（type 0）或送出（type 1）礼物的对点总数
        server.on("giftTotal.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            int total = 0;
            for (JSONObject record : records(state, user.id, req.num("type") == 0)) {
                total += record.getIntValue("giftGold") * record.getIntValue("giftNum");
            }
            return Reply.ok(total);
        });
    }
}
