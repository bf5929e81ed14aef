// Stand-in server (see StandInServer): the main screen's start-up calls and the settings — latest app version
// and its download, location upload and visibility, red packets, password change, feedback, and the
// blacklist as the user manages it (the blocked ids are User.blacklist, filled by Social's addBlackUser).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Settings {
    private static final Map<State, Settings> AREAS = new WeakHashMap<>();

    /** 最新版本（UpdateBean 字段），与安装包 1.0.9 相同时不提示更新 */
    String version = "1.0.9";
    String versionDepict = "";
    String downloadUrl = "";
    /** 用户 id → 待领取的红包金额 */
    final Map<Integer, List<Integer>> redPackets = new HashMap<>();
    /** 意见反馈 */
    final List<JSONObject> feedbacks = new ArrayList<>();
    /** 拉黑记录 "userId-对方id" → {t_id, t_create_time（秒）} */
    final Map<String, JSONObject> blackRows = new HashMap<>();
    int lastBlackRow;

    static Settings of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Settings());
        }
    }

    /**
     * 发布新版本；apk 为安装包内容（由服务器在 /files/ 下提供），为 null 时没有下载地址
     */
    public static void release(StandInServer server, String version, String depict, byte[] apk) {
        synchronized (server.state()) {
            Settings settings = of(server.state());
            settings.version = version;
            settings.versionDepict = depict;
            settings.downloadUrl = "";
            if (apk != null) {
                String path = "app/chatNew-" + version + ".apk";
                server.state().files.put(path, apk);
                settings.downloadUrl = server.baseUrl() + "/files/" + path;
            }
        }
    }

    /**
     * 给用户发一个红包，用户下次进入主页时领取，金额计入余额
     */
    public static void redPacket(StandInServer server, int userId, int amount) {
        synchronized (server.state()) {
            of(server.state()).redPackets.computeIfAbsent(userId, id -> new ArrayList<>()).add(amount);
        }
    }

    public static List<JSONObject> feedbacks(StandInServer server) {
        synchronized (server.state()) {
            return new ArrayList<>(of(server.state()).feedbacks);
        }
    }

    /**
     * 拉黑记录（没有时以现在为拉黑时间新建）
     */
    static JSONObject blackRow(State state, int userId, int coverId) {
        Settings settings = of(state);
        return settings.blackRows.computeIfAbsent(userId + "-" + coverId, key -> {
            JSONObject row = new JSONObject();
            row.put("t_id", ++settings.lastBlackRow);
            row.put("t_create_time", (int) (System.currentTimeMillis() / 1000));
            return row;
        });
    }

    static void register(StandInServer server) {
        State state = server.state();
        Settings settings = of(state);
        server.on("getNewVersion.html", req -> {
            JSONObject json = new JSONObject();
            json.put("t_version", settings.version);
            json.put("t_download_url", settings.downloadUrl);
            json.put("t_version_depict", settings.versionDepict);
            return Reply.ok(json);
        });
        server.on("getDoloadUrl.html", req -> {
            JSONObject json = new JSONObject();
            json.put("t_android_download", settings.downloadUrl);
            return Reply.ok(json);
        });
        server.on("uploadCoordinate.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            user.lat = Double.parseDouble(req.str("lat"));
            user.lng = Double.parseDouble(req.str("lng"));
            if (req.str("city") != null && !req.str("city").isEmpty()) {
                user.city = req.str("city");
            }
            return Reply.status(1, "上传成功");
        });
        server.on("updateLocationFlag.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (!"0".equals(req.str("flag")) && !"1".equals(req.str("flag"))) {
                return Reply.status(0, "参数错误");
            }
            user.locationFlag = req.num("flag");
            return Reply.status(1, "设置成功");
        });
        server.on("receiveRedPacket.html", req -> {
            User user = Social.user(state, req.str("userId"));
            List<Integer> packets = user == null ? null : settings.redPackets.remove(user.id);
            if (packets == null) {
                return Reply.status(0, "暂无红包");
            }
            int amount = 0;
            for (int packet : packets) {
                amount += packet;
            }
            Wallet.change(state, user, amount, "红包");
            return Reply.status(1, "领取成功", String.valueOf(amount));
        });
        // 凭 Accounts 发出的短信验证码修改密码
        server.on("upPassword.html", req -> {
            String phone = req.str("phone");
            User user = phone == null ? null : state.userByPhone(phone);
            if (user == null) {
                return Reply.status(0, "该手机号未注册");
            }
            String code = state.smsCodes.get(phone);
            if (code == null || !code.equals(req.str("smsCode"))) {
                return Reply.status(0, "验证码错误");
            }
            String password = req.str("password");
            if (password == null || password.length() < 6 || password.length() > 16) {
                return Reply.status(0, "密码长度为6-16位");
            }
            state.smsCodes.remove(phone);
            user.password = password;
            return Reply.status(1, "修改成功");
        });
        server.on("addFeedback.html", req -> {
            User user = Social.user(state, req.str("userId"));
            String content = req.str("content");
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (content == null || content.trim().isEmpty()) {
                return Reply.status(0, "请填写反馈意见");
            }
            if (content.length() > 500) {
                return Reply.status(0, "反馈意见不能超过500字");
            }
            JSONObject feedback = new JSONObject();
            feedback.put("userId", user.id);
            feedback.put("t_phone", req.str("t_phone"));
            feedback.put("t_img_url", req.str("t_img_url"));
            feedback.put("content", content);
            settings.feedbacks.add(feedback);
            return Reply.status(1, "提交成功");
        });
        // BlacklistBean 字段，新拉黑的在前
        server.on("getBlackUserList.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (int coverId : user.blacklist) {
                User other = state.user(coverId);
                if (other == null) {
                    continue;
                }
                JSONObject row = blackRow(state, user.id, coverId);
                JSONObject json = new JSONObject();
                json.put("t_id", row.get("t_id"));
                json.put("t_create_time", row.get("t_create_time"));
                json.put("t_cover_user_id", other.id);
                json.put("t_nickName", other.nickName);
                json.put("t_handImg", other.headUrl);
                json.put("t_sex", other.sex);
                json.put("t_age", People.age(other));
                json.put("t_role", other.role);
                rows.add(0, json);
            }
            return Reply.ok(Social.slice(rows, req));
        });
        server.on("delBlackUser.html", req -> {
            User user = Social.user(state, req.str("userId"));
            if (user != null) {
                for (int coverId : user.blacklist) {
                    if (req.str("t_id").equals(blackRow(state, user.id, coverId).getString("t_id"))) {
                        user.blacklist.remove(coverId);
                        settings.blackRows.remove(user.id + "-" + coverId);
                        return Reply.status(1, "删除成功");
                    }
                }
            }
            return Reply.status(0, "黑名单中没有该记录");
        });
    }
}
