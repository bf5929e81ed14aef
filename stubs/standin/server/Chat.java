// Stand-in server (see StandInServer): chat — the per-message charge of texts and the distance to a chat peer.
package standin.server;

import com.alibaba.fastjson.JSONObject;

class Chat {
    /** 每条文字消息的价格（对点），会员免费 */
    static final int TEXT_PRICE = 1;

    static void register(StandInServer server) {
        State state = server.state();
        // UserDistanceBean 字段，距离按对方上报的位置
        server.on("distance.html", req -> {
            User anchor = state.user(req.num("anchorId"));
            if (anchor == null) {
                return Reply.status(0, "用户不存在");
            }
            JSONObject json = new JSONObject();
            json.put("userId", req.str("userId"));
            json.put("anchorId", String.valueOf(anchor.id));
            json.put("anchorCity", anchor.city);
            json.put("anchorAge", String.valueOf(People.age(anchor)));
            json.put("distance", People.km(anchor, req));
            return Reply.ok(json);
        });
        server.on("sendTextConsume.html", req -> {
            User user = state.user(req.num("userId"));
            User peer = state.user(req.num("coverConsumeUserId"));
            if (user == null || peer == null || user == peer) {
                return Reply.status(0, "用户不存在");
            }
            if (peer.blacklist.contains(user.id)) {
                return Reply.status(0, "对方已将你拉黑");
            }
            if (user.vip == 0) {
                if (user.gold < TEXT_PRICE) {
                    return Reply.status(-1, "对点不足，请先充值");
                }
                Wallet.change(state, user, -TEXT_PRICE, "文字消息");
            }
            return Reply.status(1, "发送成功");
        });
    }
}
