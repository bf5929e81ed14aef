// Stand-in server (see StandInServer): people — a user's profile as others see it, and the nearby list.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

class People {
    private static final int PAGE_SIZE = 10;

    static void register(StandInServer server) {
        State state = server.state();
        // PeopleInformationBean 字段；关注、封面、认证、动态、礼物等由各自的接口维护，这里只给出用户本身的资料
        server.on("getPersonalData.html", req -> {
            User user = state.user(req.num("anchorId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            JSONObject json = new JSONObject();
            json.put("userId", user.id);
            json.put("nickName", user.nickName);
            json.put("headImag", user.headUrl);
            json.put("idCardNo", String.valueOf(user.id + 10000));
            json.put("sex", user.sex);
            json.put("age", age(user));
            json.put("userLevel", String.valueOf(user.level));
            json.put("onLineFlag", user.online ? 1 : 0);
            json.put("followFlag", 0);
            json.put("province", user.province);
            json.put("city", user.city);
            json.put("distance", "");
            json.put("birthday", user.birthday);
            json.put("coverImageList", new ArrayList<>());
            json.put("lastDynamic", new ArrayList<>());
            json.put("lastFiveGift", new ArrayList<>());
            return Reply.ok(json);
        });
        // PeopleNearbyBean 字段，按筛选条件分页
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
            // 没有土豪/房/车/认证的记录，要求这些条件时没有人符合
            boolean flags = "1".equals(req.str("TyrantFlag")) || "1".equals(req.str("houseFlag"))
                    || "1".equals(req.str("carFlag")) || "1".equals(req.str("realFlag"));
            for (User user : state.users.values()) {
                int age = age(user);
                if (flags || user.id == self || user.sex == 2 || user.closed
                        || (sex != null && !"-1".equals(sex) && !sex.equals(String.valueOf(user.sex)))
                        || age < ageLow || age > ageHigh
                        || ("1".equals(req.str("onLine")) && !user.online)) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("t_id", user.id);
                json.put("t_user_id", user.id);
                json.put("t_nickName", user.nickName);
                json.put("t_handImg", user.headUrl);
                json.put("t_sex", user.sex);
                json.put("t_age", age);
                // 与列表的约定相同：0 在线
                json.put("t_onLine", user.online ? 0 : 1);
                json.put("t_level", user.level);
                json.put("distance", "");
                people.add(json);
            }
            int from = (req.num("page") - 1) * PAGE_SIZE;
            return Reply.ok(people.subList(Math.min(from, people.size()), Math.min(from + PAGE_SIZE, people.size())));
        });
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
