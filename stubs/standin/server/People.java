// Stand-in server (see StandInServer): people — a user's profile as others see it (each visit recorded),
// the nearby list, and the level badges (placeholder images).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

class People {
    /** 星座：第 i 个从第 i 月的 SIGN_STARTS[i] 日开始（最后一个是 12 月 22 日起的摩羯座） */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    static void register(StandInServer server) {
        State state = server.state();
        // 等级徽章（占位图）
        server.on("level.png", req -> Reply.raw(200, "image/png", badge(req.num("level"))));
        // PeopleInformationBean 字段
        server.on("getPersonalData.html", req -> {
            // 通话界面只传 userId（对方）
            User user = state.user(req.num(req.str("anchorId") != null ? "anchorId" : "userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            User viewer = Social.user(state, req.str("userId"));
            if (viewer != null && viewer != user) {
                user.visitors.remove(viewer.id);
                user.visitors.put(viewer.id, System.currentTimeMillis());
            }
            JSONObject json = new JSONObject();
            json.put("userId", user.id);
            json.put("nickName", user.nickName);
            json.put("headImag", user.headUrl);
            json.put("idCardNo", String.valueOf(user.id + 10000));
            json.put("sex", user.sex);
            json.put("realFlag", real(user) ? 1 : 0);
            json.put("age", age(user));
            json.put("userLevel", String.valueOf(user.level));
            json.put("levelImageUrl", levelImage(state, user));
            json.put("onLineFlag", user.online ? 1 : 0);
            json.put("followFlag", viewer != null && viewer.follows.containsKey(user.id) ? 1 : 0);
            json.put("praiseTotal", Dynamics.of(state).likesReceived(user.id).size());
            json.put("province", user.province);
            json.put("city", user.city);
            json.put("distance", km(user, req));
            json.put("birthday", user.birthday);
            json.put("constellation", constellation(user));
            profile(user, json);
            json.put("houses", tags(user, "1", "province", "city"));
            json.put("cars", tags(user, "2", "carName"));
            json.put("arts", tags(user, "3", "artName"));
            json.put("educations", tags(user, "4", "school"));
            json.put("lastDynamic", lastDynamic(state, user));
            List<JSONObject> gifts = new ArrayList<>();
            for (JSONObject record : Gifts.records(state, user.id, true)) {
                if (gifts.size() < 5) {
                    gifts.add(new JSONObject().fluentPut("t_gift_still_url", record.getString("giftUrl")));
                }
            }
            json.put("lastFiveGift", gifts);
            return Reply.ok(json);
        });
        // PeopleNearbyBean 字段：公开了位置的人，近的在前，按筛选条件分页
        server.on("getNearbyList.html", req -> {
            int self = req.num("userId");
            String sex = req.str("sex");
            int ageLow = 0;
            int ageHigh = Integer.MAX_VALUE;
            if (req.str("age_start") != null && req.str("age_end") != null) {
                int a = req.num("age_start");
                int b = req.num("age_end");
                ageLow = Math.min(a, b);
                // 40 即“40+”，不设上限
                ageHigh = Math.max(a, b) >= 40 ? Integer.MAX_VALUE : Math.max(a, b);
            }
            List<JSONObject> people = new ArrayList<>();
            for (User user : state.users.values()) {
                int age = age(user);
                if (user.id == self || km(user, req).isEmpty() || user.sex == 2 || user.closed
                        || (sex != null && !"-1".equals(sex) && !sex.equals(String.valueOf(user.sex)))
                        || age < ageLow || age > ageHigh
                        || ("1".equals(req.str("onLine")) && !user.online)
                        || ("1".equals(req.str("houseFlag")) && Social.assets(user, "1", "SUC").isEmpty())
                        || ("1".equals(req.str("carFlag")) && Social.assets(user, "2", "SUC").isEmpty())
                        || ("1".equals(req.str("realFlag")) && !real(user))
                        || ("1".equals(req.str("TyrantFlag")) && !Vip.of(state).tyrant(user))) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("t_id", user.id);
                json.put("t_user_id", user.id);
                json.put("t_nickName", user.nickName);
                json.put("t_handImg", user.headUrl);
                json.put("t_sex", user.sex);
                json.put("t_age", age);
                json.put("t_autograph", user.autograph);
                json.put("t_real_flag", real(user) ? 1 : 0);
                // 与列表的约定相同：0 在线
                json.put("t_onLine", user.online ? 0 : 1);
                json.put("t_level", user.level);
                json.put("t_level_image", levelImage(state, user));
                json.put("distance", km(user, req));
                people.add(json);
            }
            people.sort((a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
            return Reply.ok(Social.slice(people, req));
        });
    }

    /**
     * 用户自己填写的资料、封面（主图在前）和关注人数（个人中心与个人主页共用）
     */
    static void profile(User user, JSONObject json) {
        json.put("autograph", user.autograph);
        json.put("height", user.height);
        json.put("weight", user.weight);
        json.put("edu", user.edu);
        json.put("vocation", user.vocation);
        json.put("incomeStart", user.incomeStart);
        json.put("incomeEnd", user.incomeEnd);
        List<JSONObject> covers = new ArrayList<>(user.covers);
        covers.sort((a, b) -> a.getIntValue("t_first") - b.getIntValue("t_first"));
        json.put("coverImageList", covers);
        json.put("fansTotal", user.fans.size());
        json.put("followTotal", user.follows.size());
        json.put("viewTotal", user.visitors.size());
    }

    /**
     * 审核通过的某类资产认证，只给出标签要显示的字段
     */
    private static List<JSONObject> tags(User user, String type, String... fields) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject asset : Social.assets(user, type, "SUC")) {
            JSONObject json = new JSONObject();
            for (String field : fields) {
                json.put(field, asset.getString(field));
            }
            list.add(json);
        }
        return list;
    }

    /**
     * 最近一条公开动态，每个文件一项（LastDynamicBean 字段），没有文件时只有文字
     */
    private static List<JSONObject> lastDynamic(State state, User user) {
        List<JSONObject> list = new ArrayList<>();
        List<Dynamics.Dynamic> dynamics = Dynamics.of(state).dynamics;
        for (int i = dynamics.size() - 1; i >= 0 && list.isEmpty(); i--) {
            Dynamics.Dynamic d = dynamics.get(i);
            if (d.userId == user.id && d.visible == 0) {
                for (int f = 0; f < Math.max(1, d.files.size()); f++) {
                    JSONObject file = f < d.files.size() ? d.files.getJSONObject(f) : new JSONObject();
                    JSONObject json = new JSONObject();
                    json.put("t_content", d.content);
                    json.put("t_file_type", file.getIntValue("fileType"));
                    json.put("t_file_url", file.getString("fileUrl"));
                    list.add(json);
                }
            }
        }
        return list;
    }

    /**
     * 请求方位置（lat、lng）到用户上报位置的距离（公里，两位小数）；用户没有公开位置时为空
     */
    static String km(User user, Req req) {
        if (user.locationFlag != 1 || (user.lat == 0 && user.lng == 0)) {
            return "";
        }
        try {
            double lat1 = Math.toRadians(user.lat);
            double lat2 = Math.toRadians(Double.parseDouble(req.str("lat")));
            double dLng = Math.toRadians(user.lng - Double.parseDouble(req.str("lng")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.format(java.util.Locale.ROOT, "%.2f", 6371 * 2 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 实名认证已通过
     */
    static boolean real(User user) {
        return user.realName != null && "SUC".equals(user.realName.getString("auditFlag"));
    }

    /**
     * 等级徽章的地址（本服务器的 level.png），等级为 0 时为空
     */
    static String levelImage(State state, User user) {
        return user.level > 0 ? state.baseUrl + "/level.png?level=" + user.level : "";
    }

    /**
     * 等级徽章：每个等级一种颜色的实心圆
     */
    private static byte[] badge(int level) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(level * 0.17f, 0.8f, 0.9f));
        g.fillOval(0, 0, 32, 32);
        g.dispose();
        return Accounts.png(image);
    }

    /**
     * 由生日（yyyy-MM-dd）算出的星座，没有生日为空
     */
    private static String constellation(User user) {
        try {
            LocalDate day = LocalDate.parse(user.birthday);
            int month = day.getMonthValue();
            return SIGNS[day.getDayOfMonth() < SIGN_STARTS[month - 1] ? month - 1 : month];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 由生日（yyyy-MM-dd）算出的周岁，没有生日为 0
     */
    static int age(User user) {
        try {
            return Period.between(LocalDate.parse(user.birthday), LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }
}
