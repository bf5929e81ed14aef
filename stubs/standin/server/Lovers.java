// Stand-in server (see StandInServer): lovers — binding an application (lovers/apply.html is in Social), the
// couple activity (DAYS days from binding: each partner rates the other once a day, then each may claim the
// total score as a reward), and the help texts (the couple rules among them).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class Lovers {
    private static final Map<State, Lovers> AREAS = new WeakHashMap<>();
    static final int DAYS = 30;
    private static final String[][] HELP = Seed.textRows("help");

    /** 一对情侣 */
    public static class Couple {
        public final int userId, loverId;
        /** 绑定时间（毫秒） */
        public long bindTime = System.currentTimeMillis();
        public int totalScore;
        /** 用户 id → 最近一次打分的日期 */
        final Map<Integer, LocalDate> scored = new HashMap<>();
        final Set<Integer> awarded = new HashSet<>();

        Couple(int userId, int loverId) {
            this.userId = userId;
            this.loverId = loverId;
        }

        int lover(int id) {
            return id == userId ? loverId : userId;
        }

        int daysRemaining() {
            return (int) Math.max(0, DAYS - (System.currentTimeMillis() - bindTime) / (24L * 3600 * 1000));
        }
    }

    final List<Couple> couples = new ArrayList<>();

    static Lovers of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Lovers());
        }
    }

    /**
     * 用户所在的情侣，没有为 null
     */
    public static Couple couple(State state, int userId) {
        for (Couple couple : of(state).couples) {
            if (couple.userId == userId || couple.loverId == userId) {
                return couple;
            }
        }
        return null;
    }

    static void register(StandInServer server) {
        State state = server.state();
        // applyFlag 0 已绑定、活动中，1 活动已结束，2 没有情侣
        server.on("lovers/queryMyBind.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            Couple couple = couple(state, user.id);
            JSONObject json = new JSONObject();
            json.put("applyFlag", couple == null ? 2 : couple.daysRemaining() > 0 ? 0 : 1);
            if (couple != null) {
                User lover = state.user(couple.lover(user.id));
                json.put("bindTime", couple.bindTime);
                json.put("userId", user.id);
                json.put("userNickName", user.nickName);
                json.put("userHeadImage", user.headUrl);
                json.put("loverId", lover.id);
                json.put("loverNickName", lover.nickName);
                json.put("loverHeadImage", lover.headUrl);
                json.put("totalScore", couple.totalScore);
                json.put("daysRemaining", String.valueOf(couple.daysRemaining()));
            }
            return Reply.ok(json);
        });
        // 向我申请做情侣的人（LoverBean 字段），applyId 为申请人 id
        server.on("lovers/query.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (int id : user.loverApplies.keySet()) {
                User other = state.user(id);
                JSONObject json = new JSONObject();
                json.put("applyId", other.id);
                json.put("applyUserId", other.id);
                json.put("respondentUserId", user.id);
                json.put("applyUserName", other.nickName);
                json.put("applyHeadImage", other.headUrl);
                json.put("applyUserSex", other.sex);
                json.put("applyUserAge", People.age(other));
                json.put("applyUserHeight", number(other.height));
                json.put("applyUserWeight", number(other.weight));
                json.put("applyUserAutograph", other.autograph);
                json.put("applyUserLevel", other.level);
                list.add(0, json);
            }
            return Reply.ok(list);
        });
        server.on("lovers/bind.html", req -> {
            User user = Social.user(state, req.str("userId"));
            User other = Social.user(state, req.str("applyId"));
            if (user == null || other == null || !user.loverApplies.containsKey(other.id)) {
                return Reply.status(0, "申请不存在");
            }
            if (couple(state, user.id) != null || couple(state, other.id) != null) {
                return Reply.status(0, couple(state, user.id) != null ? "你已经有情侣了" : "对方已经有情侣了");
            }
            user.loverApplies.remove(other.id);
            of(state).couples.add(new Couple(other.id, user.id));
            return Reply.status(1, "绑定成功");
        });
        // m_object "-1"：今天不能再打分
        server.on("lovers/score.html", req -> {
            Couple couple = couple(state, req.num("userId"));
            int score = req.num("score");
            if (couple == null || couple.lover(req.num("userId")) != req.num("anchorId")) {
                return Reply.status(0, "你们还不是情侣");
            }
            if (couple.daysRemaining() == 0) {
                return Reply.status(0, "活动已结束");
            }
            if (score < 0 || score > 10) {
                return Reply.status(0, "分数只能是0～10分");
            }
            if (LocalDate.now().equals(couple.scored.get(req.num("userId")))) {
                return Reply.status(0, "今天已经打过分了");
            }
            couple.scored.put(req.num("userId"), LocalDate.now());
            couple.totalScore += score;
            return Reply.status(1, "打分成功", "-1");
        });
        server.on("applyAwards.html", req -> {
            User user = Social.user(state, req.str("userId"));
            Couple couple = user == null ? null : couple(state, user.id);
            if (couple == null) {
                return Reply.status(0, "你还没有情侣");
            }
            if (couple.daysRemaining() > 0) {
                return Reply.status(0, "活动未结束");
            }
            if (!couple.awarded.add(user.id)) {
                return Reply.status(0, "奖励已领取");
            }
            Wallet.change(state, user, couple.totalScore, "情侣奖励");
            return Reply.status(1, "领取成功");
        });
        server.on("getHelpContre.html", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (String[] help : HELP) {
                JSONObject json = new JSONObject();
                json.put("t_title", help[0]);
                json.put("t_content", help[1]);
                list.add(json);
            }
            return Reply.ok(list);
        });
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
