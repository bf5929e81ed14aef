// Stand-in server (see StandInServer): VIP — plans by type, level texts, buying a plan with the balance and
// the membership's end date.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Vip {
    private static final Map<State, Vip> AREAS = new WeakHashMap<>();
    private static final long DAY = 24L * 3600 * 1000;
    /** 套餐 {t_id, 类型（2 会员 3 土豪炫富 4 超级土豪）, 天数, 价格（对点）} */
    private static final int[][] PLANS = Seed.rows("vipPlans");
    private static final String[] PLAN_NAMES = Seed.texts("vipPlanNames");
    /** 各等级（1～4）的功能详情 */
    private static final String[] LEVELS = Seed.texts("vipLevels");

    /** 用户 id → 类型 → 到期时间（毫秒） */
    final Map<Integer, Map<Integer, Long>> ends = new HashMap<>();

    static Vip of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Vip());
        }
    }

    /**
     * 土豪：土豪炫富（类型 3）或超级土豪（类型 4）未到期
     */
    boolean tyrant(User user) {
        long now = System.currentTimeMillis();
        Map<Integer, Long> mine = ends.getOrDefault(user.id, new HashMap<>());
        return mine.getOrDefault(3, 0L) > now || mine.getOrDefault(4, 0L) > now;
    }

    static void register(StandInServer server) {
        State state = server.state();
        Vip vip = of(state);
        server.on("member/list.html", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < PLANS.length; i++) {
                if (String.valueOf(PLANS[i][1]).equals(req.str("type"))) {
                    JSONObject json = new JSONObject();
                    json.put("t_id", PLANS[i][0]);
                    json.put("t_setmeal_name", PLAN_NAMES[i]);
                    json.put("t_duration", PLANS[i][2]);
                    json.put("t_gold", PLANS[i][3]);
                    list.add(json);
                }
            }
            return Reply.ok(list);
        });
        server.on("level/list.html", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (String content : LEVELS) {
                JSONObject json = new JSONObject();
                json.put("content", content);
                list.add(json);
            }
            return Reply.ok(list);
        });
        server.on("member/lastTime.html", req -> {
            User user = Social.user(state, req.str("userId"));
            Long end = user == null ? null : vip.ends.getOrDefault(user.id, new HashMap<>()).get(req.num("type"));
            if (end == null) {
                return Reply.status(0, "未开通");
            }
            JSONObject json = new JSONObject();
            json.put("t_end_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)));
            return Reply.ok(json);
        });
        // 用余额购买：余额不足时拒绝；续费从原到期时间接着算
        server.on("member/buy.html", req -> {
            User user = Social.user(state, req.str("userId"));
            int plan = -1;
            for (int i = 0; i < PLANS.length; i++) {
                if (String.valueOf(PLANS[i][0]).equals(req.str("memberId"))) {
                    plan = i;
                }
            }
            if (user == null || plan < 0) {
                return Reply.status(0, user == null ? "用户不存在" : "套餐不存在");
            }
            if (user.gold < PLANS[plan][3]) {
                return Reply.status(-1, "对点不足，请先充值");
            }
            Wallet.change(state, user, -PLANS[plan][3], "开通会员（" + PLAN_NAMES[plan] + "）");
            Map<Integer, Long> mine = vip.ends.computeIfAbsent(user.id, id -> new HashMap<>());
            long from = Math.max(System.currentTimeMillis(), mine.getOrDefault(PLANS[plan][1], 0L));
            mine.put(PLANS[plan][1], from + PLANS[plan][2] * DAY);
            user.vip = 1;
            return Reply.status(1, "开通成功");
        });
    }
}
