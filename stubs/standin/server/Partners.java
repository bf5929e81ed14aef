// Stand-in server (see StandInServer): platform partners — the application (approved by the platform), the
// share link, and the users a user invited (shareUserId at registration) with what they recharged.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Partners {

    static void register(StandInServer server) {
        State state = server.state();
        server.on("platform/partner.html", req -> {
            User user = Social.user(state, req.str("userId"));
            return user == null ? Reply.status(0, "用户不存在") : Reply.ok(String.valueOf(user.partner));
        });
        server.on("platform/apply.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (user.partner != 0) {
                return Reply.status(0, user.partner == 1 ? "你已是平台合伙人" : "你的申请正在审核中");
            }
            user.partner = 2;
            return Reply.status(1, "提交成功");
        });
        server.on("getSpreadUrl.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null || user.partner != 1) {
                return Reply.status(0, "你还不是平台合伙人");
            }
            JSONObject json = new JSONObject();
            json.put("origin", String.valueOf(user.id + 10000));
            json.put("shareUrl", server.baseUrl() + "/share.html?shareUserId=" + user.id);
            json.put("backgroundPath", "");
            return Reply.ok(json);
        });
        // 一级、二级邀请人数；收益为明细中的推广收益
        server.on("getShareTotal.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            int two = 0;
            for (User one : invited(state, user.id)) {
                two += invited(state, one.id).size();
            }
            JSONObject json = new JSONObject();
            json.put("oneSpreadCount", invited(state, user.id).size());
            json.put("twoSpreadCount", two);
            json.put("profitTotal", sum(state, user, "推广收益"));
            return Reply.ok(json);
        });
        // type 1 我邀请的人，2 他们邀请的人；每人的充值总额与最近一次充值时间
        server.on("getShareUserList.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            List<User> people = invited(state, user.id);
            if ("2".equals(req.str("type"))) {
                List<User> second = new ArrayList<>();
                for (User one : people) {
                    second.addAll(invited(state, one.id));
                }
                people = second;
            }
            List<JSONObject> list = new ArrayList<>();
            for (User other : people) {
                List<JSONObject> lines = Wallet.lines(state, other.id);
                lines.removeIf(line -> !line.getString("detail").startsWith("充值"));
                JSONObject json = new JSONObject();
                json.put("t_id", other.id);
                json.put("t_nickName", other.nickName);
                json.put("t_handImg", other.headUrl);
                json.put("t_role", other.role);
                json.put("t_create_time", lines.isEmpty() ? "" : lines.get(0).getString("tTime"));
                json.put("totalStorageGold", String.valueOf(sum(state, other, "充值")));
                list.add(json);
            }
            JSONObject json = new JSONObject();
            json.put("data", Social.slice(list, req));
            return Reply.ok(json);
        });
    }

    private static List<User> invited(State state, int userId) {
        List<User> list = new ArrayList<>();
        for (User user : state.users.values()) {
            if (user.shareUserId == userId && userId != 0) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * 明细中以 prefix 开头的收入合计
     */
    private static int sum(State state, User user, String prefix) {
        int total = 0;
        for (JSONObject line : Wallet.lines(state, user.id)) {
            if (line.getString("detail").startsWith(prefix) && line.getIntValue("profitAndPay") == 1) {
                total += line.getIntValue("t_value");
            }
        }
        return total;
    }
}
