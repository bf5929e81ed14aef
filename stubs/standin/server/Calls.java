// Stand-in server (see StandInServer): calls — a room per video (1) or voice (2) call from a caller to a callee,
// ringing and ending it through socket pushes, billing the caller per started minute, and the screenshot
// schedule of calls.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Calls {
    /** 每分钟价格（对点）：视频、语音 */
    static final int VIDEO_PRICE = 10, AUDIO_PRICE = 5;
    private static final Map<State, Calls> AREAS = new WeakHashMap<>();

    public static class Room {
        public final int id, caller, callee;
        /** 1 视频 2 语音，0 未呼叫 */
        public int chatType;
        public boolean broken;
        /** 开始计费的时间（毫秒），0 未计费；已收费的分钟数 */
        public long billedFrom;
        public int minutes;

        Room(int id, int caller, int callee) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
        }

        int price() {
            return chatType == 2 ? AUDIO_PRICE : VIDEO_PRICE;
        }

        String detail() {
            return chatType == 2 ? "语音通话" : "视频通话";
        }

        boolean live() {
            return chatType != 0 && !broken;
        }
    }

    /** 房间号 → 房间，新的在后 */
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** 截图设置：用户、主播、视频开关（1 开），截图时间点（秒） */
    public int screenshotUser, screenshotAnchor, screenshotVideo;
    public final List<String> screenshotTimes = new ArrayList<>();

    public static Calls of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Calls());
        }
    }

    static void register(StandInServer server) {
        State state = server.state();
        Calls calls = of(state);
        server.on("getVideoChatAutograph.html", req -> {
            User caller = state.user(req.num("userId"));
            User callee = state.user(req.num("anthorId"));
            if (caller == null || callee == null || caller == callee) {
                return Reply.status(0, "用户不存在");
            }
            // 房间号即音视频频道名，取随机数以免与别的房间重名
            int id;
            do {
                id = 100000 + state.random.nextInt(900000);
            } while (calls.rooms.containsKey(id));
            calls.rooms.put(id, new Room(id, caller.id, callee.id));
            JSONObject json = new JSONObject();
            json.put("roomId", id);
            json.put("onlineState", callee.online ? 1 : 0);
            return Reply.ok(json);
        });
        server.on("launchVideoChat.html", req -> {
            Room room = calls.rooms.get(req.num("roomId"));
            if (room == null || room.chatType != 0 || room.caller != req.num("userId") || room.callee != req.num("coverLinkUserId")) {
                return Reply.status(0, "房间不存在");
            }
            User caller = state.user(room.caller);
            User callee = state.user(room.callee);
            int chatType = req.num("chatType");
            if (caller.vip == 0) {
                return Reply.status(-7, "开通会员后才能发起通话");
            }
            if (!callee.online) {
                return Reply.status(-2, "对方不在线");
            }
            for (Room other : calls.rooms.values()) {
                if (other.live() && (other.caller == callee.id || other.callee == callee.id)) {
                    return Reply.status(-2, "对方正忙，请稍后再拨");
                }
            }
            room.chatType = chatType;
            JSONObject push = new JSONObject();
            push.put("mid", chatType == 2 ? 30015 : 30004);
            push.put("roomId", room.id);
            push.put("activeUserId", caller.id);
            server.socket().push(callee.id, push.toJSONString());
            return Reply.status(1, "呼叫成功");
        });
        // 付费方 userId 即主叫方，先收第一分钟
        server.on("videoCharBeginTiming.html", req -> {
            Room room = calls.rooms.get(req.num("roomId"));
            if (room == null || !room.live() || room.caller != req.num("userId") || room.callee != req.num("anthorId")) {
                return Reply.status(0, "通话已结束");
            }
            User payer = state.user(room.caller);
            if (room.billedFrom != 0) {
                return Reply.status(1, "已开始计时");
            }
            if (payer.vip == 0) {
                return Reply.status(-7, "开通会员后才能通话");
            }
            if (payer.gold < room.price()) {
                return Reply.status(-1, "对点不足，请先充值");
            }
            Wallet.change(state, payer, -room.price(), room.detail());
            room.minutes = 1;
            room.billedFrom = System.currentTimeMillis();
            return Reply.status(1, "开始计时");
        });
        // 1 通话中；每开始一分钟收一次费，余额不够时服务器挂断（30019）
        server.on("getVideoStatus.html", req -> {
            Room room = calls.rooms.get(req.num("roomId"));
            if (room == null) {
                return Reply.ok(0);
            }
            User payer = state.user(room.caller);
            long due = room.billedFrom == 0 ? 0 : (System.currentTimeMillis() - room.billedFrom) / 60000 + 1;
            while (room.live() && room.minutes < due) {
                if (payer.gold < room.price()) {
                    room.broken = true;
                    JSONObject push = new JSONObject();
                    push.put("mid", 30019);
                    push.put("roomId", room.id);
                    push.put("breakUserId", payer.id);
                    server.socket().push(room.caller, push.toJSONString());
                    server.socket().push(room.callee, push.toJSONString());
                } else {
                    Wallet.change(state, payer, -room.price(), room.detail());
                    room.minutes++;
                }
            }
            return Reply.ok(room.live() ? 1 : 0);
        });
        server.on("breakLink.html", req -> {
            Room room = calls.rooms.get(req.num("roomId"));
            int userId = req.num("userId");
            if (room == null || (room.caller != userId && room.callee != userId)) {
                return Reply.status(0, "房间不存在");
            }
            if (room.live()) {
                JSONObject push = new JSONObject();
                push.put("mid", room.chatType == 2 ? 30018 : 30005);
                push.put("roomId", room.id);
                push.put("breakUserId", userId);
                server.socket().push(room.caller == userId ? room.callee : room.caller, push.toJSONString());
            }
            room.broken = true;
            return Reply.ok(null);
        });
        // AudioUserBean 字段
        server.on("getUserInfoById.html", req -> {
            User user = state.user(req.num("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            JSONObject json = new JSONObject();
            json.put("t_nickName", user.nickName);
            json.put("t_handImg", user.headUrl);
            json.put("t_autograph", user.autograph);
            return Reply.ok(json);
        });
        server.on("getVideoScreenshotStatus.html", req -> {
            if (state.user(req.num("userId")) == null) {
                return Reply.status(0, "用户不存在");
            }
            JSONObject json = new JSONObject();
            json.put("t_screenshot_user_switch", calls.screenshotUser);
            json.put("t_screenshot_anchor_switch", calls.screenshotAnchor);
            json.put("t_screenshot_video_switch", calls.screenshotVideo);
            json.put("t_screenshot_time_list", calls.screenshotTimes);
            return Reply.ok(json);
        });
    }
}
