// Stand-in server (see StandInServer): real-name verification — the application (pending until the
// platform's audit sets auditFlag) and its state.
package standin.server;

import com.alibaba.fastjson.JSONObject;

class RealName {

    static void register(StandInServer server) {
        State state = server.state();
        // 未申请为 -1
        server.on("find-real.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            return user.realName == null ? Reply.status(-1, "未实名认证") : Reply.ok(user.realName);
        });
        server.on("do-real.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (user.realName != null && !"FAIL".equals(user.realName.getString("auditFlag"))) {
                return Reply.status(0, "SUC".equals(user.realName.getString("auditFlag")) ? "您已通过实名认证" : "您的资料正在审核中");
            }
            String card = req.str("cardNumber");
            if (card == null || !card.matches("\\d{17}[\\dXx]")) {
                return Reply.status(0, "身份证号格式不正确");
            }
            if (req.str("cardImageFront") == null || req.str("cardImageBack") == null) {
                return Reply.status(0, "请上传身份证照片");
            }
            JSONObject real = new JSONObject(req.param);
            real.put("userId", user.id);
            real.put("auditFlag", "ING");
            user.realName = real;
            return Reply.status(1, "提交成功");
        });
    }
}
