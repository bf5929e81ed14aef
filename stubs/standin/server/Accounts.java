// Stand-in server (see StandInServer): accounts — captcha, SMS code, the login ways, profile
// completion, user centre, logout.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class Accounts {
    /** 七段数码管：每个数字点亮的段 */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};
    /** 各段 a～g 的位置 {x, y, 宽, 高} */
    private static final int[][] SEGMENT_RECTS = {{0, 8, 18, 4}, {16, 8, 4, 18}, {16, 24, 4, 18}, {0, 38, 18, 4},
            {0, 24, 4, 18}, {0, 8, 4, 18}, {0, 23, 18, 4}};

    static void register(StandInServer server) {
        State state = server.state();
        server.on("createImageCode.html", req -> {
            String code = digits(state, 4);
            state.captchaCodes.put(req.str("phone"), code);
            return Reply.raw(200, "image/png", png(code));
        });
        server.on("verifyImageCode.html", req -> captchaRight(state, req)
                ? Reply.ok(null) : Reply.status(0, "图片验证码错误"));
        server.on("sendPhoneVerificationCode.html", req -> {
            String phone = req.str("phone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return Reply.status(0, "手机号格式不正确");
            }
            if (!captchaRight(state, req)) {
                return Reply.status(0, "图片验证码错误");
            }
            // 一张图片验证码只能发送一次短信
            state.captchaCodes.remove(phone);
            String code = digits(state, 6);
            state.smsCodes.put(phone, code);
            // The code only goes to the console and no text message is sent, so a tester reads it
            // from the server output.
            System.out.println("[短信] " + phone + " 验证码：" + code);
            return Reply.status(1, "发送成功");
        });
        server.on("login.html", req -> {
            String phone = req.str("phone");
            String code = state.smsCodes.get(phone);
            if (code == null || !code.equals(req.str("smsCode"))) {
                return Reply.status(0, "验证码错误");
            }
            state.smsCodes.remove(phone);
            return login(server, userOfPhone(state, phone, req));
        });
        server.on("userLogin.html", req -> {
            User user = state.userByPhone(req.str("phone"));
            if (user == null || user.password == null || !user.password.equals(req.str("password"))) {
                return Reply.status(0, "账号或密码错误");
            }
            return login(server, user);
        });
        server.on("onekey.html", req -> {
            // The token is looked up in a local map and spent on first use, with no check against
            // a carrier service. An unknown or reused token fails.
            String phone = state.carrierTokens.remove(req.str("jpToken"));
            if (phone == null) {
                return Reply.status(0, "一键登录失败，请使用其他方式登录");
            }
            return login(server, userOfPhone(state, phone, req));
        });
        server.on("qqLogin.html", req -> {
            String openId = req.str("openId");
            if (openId == null || openId.isEmpty()) {
                return Reply.status(0, "QQ登录失败");
            }
            User user = state.userByOpenId(openId);
            if (user == null) {
                user = newUser(state, req);
                user.openId = openId;
                user.nickName = req.str("nickName");
                user.headUrl = req.str("handImg");
                user.city = req.str("city");
            }
            return login(server, user);
        });
        server.on("updateUserSex.html", req -> {
            User user = state.user(req.num("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            int sex = req.num("sex");
            if (sex != 0 && sex != 1) {
                return Reply.status(0, "请选择性别");
            }
            user.sex = sex;
            if (req.str("nickName") != null) {
                user.nickName = req.str("nickName");
                user.headUrl = req.str("headImage");
                user.birthday = req.str("birthday");
                user.province = req.str("province");
                user.city = req.str("city");
            }
            return Reply.ok(userInfo(user));
        });
        server.on("index.html", req -> {
            User user = state.user(req.num("userId"));
            return user == null ? Reply.status(0, "用户不存在") : Reply.ok(userCenter(state, user));
        });
        server.on("logout.html", req -> {
            User user = state.user(req.num("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            user.online = false;
            return Reply.ok(null);
        });
        server.on("upLoginTime.html", req -> {
            User user = state.user(req.num("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            user.lastLoginTime = System.currentTimeMillis();
            return Reply.ok(null);
        });
    }

    /**
     * 登录用户信息（ChatUserInfo 字段）
     */
    static JSONObject userInfo(User user) {
        JSONObject json = new JSONObject();
        json.put("t_id", user.id);
        json.put("t_sex", user.sex);
        json.put("t_role", user.role);
        json.put("t_is_vip", user.vip);
        json.put("t_user_level", user.level);
        json.put("phone", user.phone);
        json.put("nickName", user.nickName);
        json.put("headUrl", user.headUrl);
        return json;
    }

    /**
     * 个人中心（UserCenterBean 字段）
     */
    static JSONObject userCenter(State state, User user) {
        JSONObject json = new JSONObject();
        json.put("userId", user.id);
        json.put("idCardNo", String.valueOf(user.id + 10000));
        json.put("nickName", user.nickName);
        json.put("headImag", user.headUrl);
        json.put("sex", user.sex);
        json.put("userLevel", String.valueOf(user.level));
        json.put("levelImageUrl", People.levelImage(state, user));
        json.put("birthday", user.birthday);
        json.put("province", user.province);
        json.put("city", user.city);
        json.put("locationFlag", user.locationFlag);
        People.profile(user, json);
        // 钱包、实名、好友（互相关注）
        json.put("balance", user.gold);
        json.put("realFlag", user.realName != null && "SUC".equals(user.realName.getString("auditFlag")) ? 1 : 0);
        json.put("friendTotal", user.follows.keySet().stream().filter(user.fans::containsKey).count());
        json.put("dynamicTotal", Dynamics.of(state).dynamics.stream().filter(d -> d.userId == user.id).count());
        return json;
    }

    private static boolean captchaRight(State state, Req req) {
        String code = state.captchaCodes.get(req.str("phone"));
        return code != null && code.equals(req.str("verifyCode"));
    }

    private static User userOfPhone(State state, String phone, Req req) {
        User user = state.userByPhone(phone);
        if (user == null) {
            user = newUser(state, req);
            user.phone = phone;
        }
        return user;
    }

    /** 注册：shareUserId 为邀请人 id 时记下（渠道名不是用户） */
    private static User newUser(State state, Req req) {
        User user = state.addUser();
        String share = req.str("shareUserId");
        if (share != null && share.matches("[0-9]{1,9}") && state.user(Integer.parseInt(share)) != null) {
            user.shareUserId = Integer.parseInt(share);
        }
        return user;
    }

    /**
     * 封号 -1，封禁中 -200，否则登录成功；已在线的旧登录收到长连接 30006 被挤下线
     */
    private static Reply login(StandInServer server, User user) {
        if (user.closed) {
            return Reply.status(-1, "您的账号已被封号，如有疑问请查看用户协议");
        }
        if (user.bannedUntil > System.currentTimeMillis()) {
            return Reply.status(-200, "您的账号已被封禁7天");
        }
        if (user.online) {
            server.socket().push(user.id, "{\"mid\":30006,\"message\":\"您的账号已在其他设备登录\"}");
        }
        user.online = true;
        user.lastLoginTime = System.currentTimeMillis();
        return Reply.ok(userInfo(user));
    }

    private static String digits(State state, int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(state.random.nextInt(10));
        }
        return code.toString();
    }

    /**
     * 验证码图片：数字画成七段数码管
     */
    static byte[] png(String code) throws IOException {
        BufferedImage image = new BufferedImage(30 * code.length() + 10, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1565C0));
        for (int i = 0; i < code.length(); i++) {
            for (char segment : SEGMENTS[code.charAt(i) - '0'].toCharArray()) {
                int[] rect = SEGMENT_RECTS[segment - 'a'];
                g.fillRect(10 + 30 * i + rect[0], rect[1], rect[2], rect[3]);
            }
        }
        g.dispose();
        return png(image);
    }

    /**
     * 图片编码为 PNG
     */
    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
