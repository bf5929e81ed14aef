// Stand-in server (see StandInServer): social — follow, greet, blacklist, asset verification, lover
// applications, and the people lists built from them (search, fans, follows, friends, visitors, greetings).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Social {
    private static final Map<State, Social> AREAS = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;

    /** 打招呼记录：userId 打招呼的人，anchorUserId 被打招呼的人，content，time */
    final List<JSONObject> greets = new ArrayList<>();

    static Social of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Social());
        }
    }

    static void register(StandInServer server) {
        State state = server.state();
        Social social = of(state);
        server.on("saveFollow.html", req -> {
            User user = user(state, req.str("userId"));
            User other = user(state, req.str("coverFollowUserId"));
            Reply refused = refuse(user, other, "关注");
            if (refused != null) {
                return refused;
            }
            if (user.follows.containsKey(other.id)) {
                return Reply.status(0, "已关注该用户");
            }
            long now = System.currentTimeMillis();
            user.follows.put(other.id, now);
            other.fans.put(user.id, now);
            Messages.notice(server, other.id, user.nickName + "关注了你");
            return Reply.status(1, "关注成功");
        });
        server.on("delFollow.html", req -> {
            User user = user(state, req.str("userId"));
            User other = user(state, req.str("coverFollow"));
            if (user == null || other == null) {
                return Reply.status(0, "用户不存在");
            }
            if (user.follows.remove(other.id) == null) {
                return Reply.status(0, "未关注该用户");
            }
            other.fans.remove(user.id);
            return Reply.status(1, "取消关注成功");
        });
        server.on("greet.html", req -> {
            User user = user(state, req.str("userId"));
            User other = user(state, req.str("anchorUserId"));
            Reply refused = refuse(user, other, "打招呼");
            if (refused != null) {
                return refused;
            }
            if (other.blacklist.contains(user.id)) {
                return Reply.status(0, "对方已将你拉黑");
            }
            JSONObject greet = new JSONObject();
            greet.put("userId", user.id);
            greet.put("anchorUserId", other.id);
            greet.put("content", req.str("content"));
            greet.put("time", System.currentTimeMillis());
            social.greets.add(greet);
            return Reply.status(1, "打招呼成功");
        });
        server.on("addBlackUser.html", req -> {
            User user = user(state, req.str("userId"));
            User other = user(state, req.str("cover_userId"));
            Reply refused = refuse(user, other, "拉黑");
            if (refused != null) {
                return refused;
            }
            if (!user.blacklist.add(other.id)) {
                return Reply.status(0, "已拉黑该用户");
            }
            Settings.blackRow(state, user.id, other.id);
            return Reply.status(1, "拉黑成功", "拉黑成功");
        });
        // 资产认证：提交后待审核（auditFlag ING），审核结果由后台给出
        server.on("do-add-assets.html", req -> {
            User user = user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (req.str("imageOne") == null || req.str("imageOne").isEmpty()) {
                return Reply.status(0, "请上传认证图片");
            }
            JSONObject asset = new JSONObject(req.param);
            asset.put("userId", user.id);
            asset.put("carName", req.str("carInfo"));
            asset.put("auditFlag", "ING");
            user.assets.add(asset);
            return Reply.status(1, "提交成功");
        });
        server.on("find-assets.html", req -> {
            User user = user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            return Reply.ok(assets(user, req.str("type"), null));
        });
        server.on("lovers/apply.html", req -> {
            User user = user(state, req.str("userId"));
            User other = user(state, req.str("anchorId"));
            Reply refused = refuse(user, other, "申请");
            if (refused != null) {
                return refused;
            }
            if (Lovers.couple(state, user.id) != null || Lovers.couple(state, other.id) != null) {
                return Reply.status(0, Lovers.couple(state, user.id) != null ? "你已经有情侣了" : "对方已经有情侣了");
            }
            if (other.loverApplies.containsKey(user.id)) {
                return Reply.status(0, "已申请，请等待对方同意");
            }
            other.loverApplies.put(user.id, System.currentTimeMillis());
            return Reply.status(1, "申请成功");
        });
        // 搜索：昵称包含关键字，或 ID（idCardNo）等于关键字
        server.on("getSearchList.html", req -> {
            User user = user(state, req.str("userId"));
            String key = req.str("condition");
            List<JSONObject> found = new ArrayList<>();
            for (User other : state.users.values()) {
                if (user != null && other != user && key != null && !key.isEmpty()
                        && (other.nickName.contains(key) || key.equals(String.valueOf(other.id + 10000)))) {
                    found.add(fan(state, other, user, other.lastLoginTime));
                }
            }
            return page(found, req);
        });
        server.on("myFansList.html", req -> people(state, req, "fans"));
        server.on("myFollowList.html", req -> people(state, req, "follows"));
        server.on("myViewList.html", req -> people(state, req, "visitors"));
        // 好友：互相关注（GoodFriendBean 字段），新的在前
        server.on("friend-list.html", req -> {
            User user = user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            List<JSONObject> friends = new ArrayList<>();
            for (Map.Entry<Integer, Long> entry : user.follows.entrySet()) {
                User other = state.user(entry.getKey());
                Long since = user.fans.get(entry.getKey());
                if (other != null && since != null) {
                    JSONObject json = new JSONObject();
                    json.put("friendId", other.id);
                    json.put("nickName", other.nickName);
                    json.put("headImage", other.headUrl);
                    json.put("sex", other.sex);
                    json.put("age", People.age(other));
                    json.put("level", other.level);
                    json.put("levelImage", People.levelImage(state, other));
                    json.put("t_level_image", People.levelImage(state, other));
                    json.put("autograph", other.autograph);
                    json.put("onlineFlag", other.online ? 1 : 0);
                    json.put("createTime", time(Math.max(entry.getValue(), since)));
                    friends.add(0, json);
                }
            }
            return Reply.ok(slice(friends, req));
        });
        // 收到的招呼（HelloMyList 字段），新的在前
        server.on("hello/list.html", req -> {
            User user = user(state, req.str("userId"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject greet : social.greets) {
                User from = state.user(greet.getIntValue("userId"));
                if (user != null && greet.getIntValue("anchorUserId") == user.id && from != null) {
                    JSONObject json = new JSONObject();
                    json.put("anchorName", from.nickName);
                    json.put("anchorHeadImage", from.headUrl);
                    json.put("createTime", time(greet.getLongValue("time")));
                    list.add(0, json);
                }
            }
            return Reply.ok(slice(list, req));
        });
        // 收到的赞（MyLileListBean 字段），点赞记录在动态里
        server.on("praiseList.html", req -> {
            User user = user(state, req.str("userId"));
            List<JSONObject> list = new ArrayList<>();
            for (Dynamics.Like like : user == null ? new ArrayList<Dynamics.Like>() : Dynamics.of(state).likesReceived(user.id)) {
                User from = state.user(like.userId);
                if (from != null) {
                    JSONObject json = new JSONObject();
                    json.put("nickName", from.nickName);
                    json.put("headImage", from.headUrl);
                    json.put("createTime", time(like.time));
                    list.add(json);
                }
            }
            return Reply.ok(slice(list, req));
        });
        server.on("updatePersonalData.html", req -> {
            User user = user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (req.str("nickName") == null || req.str("nickName").isEmpty()) {
                return Reply.status(0, "昵称不能为空");
            }
            user.nickName = req.str("nickName");
            if (req.str("headImage") != null && !req.str("headImage").isEmpty()) {
                user.headUrl = req.str("headImage");
            }
            user.height = req.str("height");
            user.weight = req.str("weight");
            user.autograph = req.str("t_autograph");
            user.edu = req.str("education");
            user.vocation = req.str("vocation");
            user.incomeStart = req.str("incomeStart");
            user.incomeEnd = req.str("incomeEnd");
            user.province = req.str("province");
            user.city = req.str("city");
            user.birthday = req.str("birthday");
            return Reply.status(1, "修改成功");
        });
        // 封面最多 6 张；t_first 0 为主图，第一张总是主图
        server.on("replaceCoverImg.html", req -> {
            User user = user(state, req.str("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            if (user.covers.size() >= 6) {
                return Reply.status(0, "最多上传6张封面");
            }
            boolean main = user.covers.isEmpty() || "0".equals(req.str("t_first"));
            for (JSONObject cover : user.covers) {
                if (main) {
                    cover.put("t_first", 1);
                }
            }
            JSONObject cover = new JSONObject();
            int id = state.random.nextInt(Integer.MAX_VALUE);
            cover.put("t_id", id);
            cover.put("t_img_url", req.str("coverImg"));
            cover.put("t_first", main ? 0 : 1);
            user.covers.add(cover);
            return Reply.ok(id);
        });
        server.on("delCoverImg.html", req -> {
            User user = user(state, req.str("userId"));
            JSONObject cover = cover(user, req.str("coverImgId"));
            if (cover == null) {
                return Reply.status(0, "封面不存在");
            }
            if (cover.getIntValue("t_first") == 0) {
                return Reply.status(0, "主封面不能删除");
            }
            user.covers.remove(cover);
            return Reply.status(1, "删除成功");
        });
        server.on("setMainCoverImg.html", req -> {
            User user = user(state, req.str("userId"));
            JSONObject cover = cover(user, req.str("coverImgId"));
            if (cover == null) {
                return Reply.status(0, "封面不存在");
            }
            for (JSONObject other : user.covers) {
                other.put("t_first", other == cover ? 0 : 1);
            }
            return Reply.status(1, "设置成功");
        });
    }

    /**
     * 两个用户都存在且不是同一人，否则给出拒绝的回复
     */
    private static Reply refuse(User user, User other, String action) {
        if (user == null || other == null) {
            return Reply.status(0, "用户不存在");
        }
        return user == other ? Reply.status(0, "不能" + action + "自己") : null;
    }

    static User user(State state, String id) {
        return id == null || !id.trim().matches("\\d+") ? null : state.user(Integer.parseInt(id.trim()));
    }

    /**
     * 用户某类资产认证（type 为空时所有类），auditFlag 为空时不论审核状态
     */
    static List<JSONObject> assets(User user, String type, String auditFlag) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject asset : user.assets) {
            if ((type == null || type.equals(asset.getString("type")))
                    && (auditFlag == null || auditFlag.equals(asset.getString("auditFlag")))) {
                list.add(asset);
            }
        }
        return list;
    }

    private static JSONObject cover(User user, String id) {
        for (JSONObject cover : user == null ? new ArrayList<JSONObject>() : user.covers) {
            if (cover.getString("t_id").equals(id)) {
                return cover;
            }
        }
        return null;
    }

    /**
     * 粉丝、关注、访客列表（FansBean 字段），新的在前；eachFlag 1 表示我关注了对方
     */
    private static Reply people(State state, Req req, String which) {
        User user = user(state, req.str("userId"));
        if (user == null) {
            return Reply.status(0, "用户不存在");
        }
        Map<Integer, Long> map = which.equals("fans") ? user.fans : which.equals("follows") ? user.follows : user.visitors;
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> entry : map.entrySet()) {
            User other = state.user(entry.getKey());
            if (other != null) {
                list.add(0, fan(state, other, user, entry.getValue()));
            }
        }
        return page(list, req);
    }

    private static JSONObject fan(State state, User other, User viewer, long time) {
        JSONObject json = new JSONObject();
        json.put("t_id", other.id);
        json.put("t_nickName", other.nickName);
        json.put("t_handImg", other.headUrl);
        json.put("t_sex", other.sex);
        json.put("t_age", People.age(other));
        json.put("t_autograph", other.autograph);
        json.put("t_level", String.valueOf(other.level));
        json.put("t_level_image", People.levelImage(state, other));
        json.put("create_time", time == 0 ? "" : time(time));
        json.put("eachFlag", viewer.follows.containsKey(other.id) ? "1" : "0");
        return json;
    }

    /**
     * {pageCount, data} 形式的一页
     */
    private static Reply page(List<JSONObject> list, Req req) {
        JSONObject json = new JSONObject();
        json.put("pageCount", (list.size() + size(req) - 1) / size(req));
        json.put("data", slice(list, req));
        return Reply.ok(json);
    }

    static List<JSONObject> slice(List<JSONObject> list, Req req) {
        int from = Math.min(list.size(), (req.num("page") - 1) * size(req));
        return new ArrayList<>(list.subList(Math.max(0, from), Math.min(list.size(), from + size(req))));
    }

    private static int size(Req req) {
        return req.str("size") == null ? PAGE_SIZE : req.num("size");
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
