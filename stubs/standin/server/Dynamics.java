// Stand-in server (see StandInServer): dynamics and videos — publishing (with the video upload signature
// and price), the feeds (friends', nearby, one user's, mine, recommended videos), comments and likes.
// A video is a dynamic released with videoType 1; its videoId is the dynamicId.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

public class Dynamics {
    private static final Map<State, Dynamics> AREAS = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;

    /** 动态，先发布的在前 */
    public final List<Dynamic> dynamics = new ArrayList<>();
    /** 发布视频要扣的对点，0 为免费 */
    public int videoPrice;

    public static class Dynamic {
        public int id;
        public int userId;
        public String content = "";
        public String address = "";
        public String lat = "";
        public String lng = "";
        /** 0 公开 1 仅好友可见 2 仅自己可见 */
        public int visible;
        /** 视频分类（2 交友 3 我想要 4 约会），0 为普通动态 */
        public int videoType;
        public long time = System.currentTimeMillis();
        /** PostFileBean：fileType 0 图片 1 视频, fileUrl, t_cover_img_url … */
        public JSONArray files = new JSONArray();
        /** 点赞：用户 id → 时间 */
        public final Map<Integer, Long> likes = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();

        /**
         * 评论（parentId 为 0）或回复一条评论
         */
        public Comment comment(int userId, int coverUserId, int parentId, String text) {
            Comment comment = new Comment();
            comment.id = comments.size() + 1;
            comment.userId = userId;
            comment.coverUserId = coverUserId;
            comment.parentId = parentId;
            comment.text = text;
            comments.add(comment);
            return comment;
        }
    }

    public static class Comment {
        public int id;
        public int userId;
        /** 被评论（回复）的用户 */
        public int coverUserId;
        /** 回复的评论 id，0 为直接评论动态 */
        public int parentId;
        public String text;
        public long time = System.currentTimeMillis();
    }

    /** 一次点赞：谁（userId）何时（time）赞了哪条动态 */
    public static class Like {
        public final int userId;
        public final int dynamicId;
        public final long time;

        Like(int userId, int dynamicId, long time) {
            this.userId = userId;
            this.dynamicId = dynamicId;
            this.time = time;
        }
    }

    public static Dynamics of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Dynamics());
        }
    }

    /**
     * 发一条动态
     */
    public Dynamic add(int userId, String content) {
        Dynamic dynamic = new Dynamic();
        dynamic.id = dynamics.size() + 1;
        dynamic.userId = userId;
        dynamic.content = content;
        dynamics.add(dynamic);
        return dynamic;
    }

    public Dynamic dynamic(int id) {
        return id > 0 && id <= dynamics.size() ? dynamics.get(id - 1) : null;
    }

    /**
     * 用户的动态（视频）收到的赞，新的在前
     */
    public List<Like> likesReceived(int userId) {
        List<Like> likes = new ArrayList<>();
        for (Dynamic dynamic : dynamics) {
            if (dynamic.userId == userId) {
                dynamic.likes.forEach((liker, time) -> likes.add(new Like(liker, dynamic.id, time)));
            }
        }
        likes.sort(Comparator.comparingLong((Like like) -> like.time).reversed());
        return likes;
    }

    static void register(StandInServer server) {
        State state = server.state();
        Dynamics area = of(state);
        server.on("releaseDynamic.html", req -> {
            User user = state.user(req.num("userId"));
            if (user == null) {
                return Reply.status(0, "用户不存在");
            }
            String content = req.str("content") == null ? "" : req.str("content");
            String files = req.str("files");
            JSONArray fileList = files == null || files.isEmpty() ? new JSONArray() : JSON.parseArray(files);
            boolean video = "1".equals(req.str("videoType"));
            if (content.isEmpty() && fileList.isEmpty() || video && fileList.isEmpty()) {
                return Reply.status(0, video ? "请选择视频" : "请输入内容");
            }
            if (video && area.videoPrice > user.gold) {
                return Reply.status(0, "对点不足，请先充值");
            }
            if (video && area.videoPrice > 0) {
                Wallet.change(state, user, -area.videoPrice, "发布视频");
            }
            Dynamic dynamic = area.add(user.id, content);
            dynamic.files = fileList;
            dynamic.videoType = video ? req.num("type") : 0;
            dynamic.visible = req.str("isVisible") == null ? 0 : req.num("isVisible");
            dynamic.address = req.str("address") == null ? "" : req.str("address");
            // 没带位置时用作者最近上报的位置
            boolean located = req.str("lat") != null && !req.str("lat").isEmpty();
            dynamic.lat = located ? req.str("lat") : user.lat == 0 ? "" : String.valueOf(user.lat);
            dynamic.lng = located ? req.str("lng") : user.lng == 0 ? "" : String.valueOf(user.lng);
            return Reply.status(1, "发布成功", dynamic.id);
        });
        server.on("getVoideSign.html", req -> state.user(req.num("userId")) == null ? Reply.status(0, "用户不存在")
                : Reply.ok("sign-" + req.num("userId") + "-" + Long.toHexString(state.random.nextLong())));
        server.on("dynamic-video-config.html", req -> Reply.ok(String.valueOf(area.videoPrice)));
        server.on("friendDynamicList.html", req -> {
            int viewer = req.num("userId");
            return area.page(state, req, d -> d.userId != viewer && friends(state, viewer, d.userId) && d.visible < 2, false);
        });
        server.on("nearByDynamicList.html", req -> area.page(state, req, d -> d.visible == 0, true));
        server.on("userDynamicList.html", req -> {
            int viewer = req.num("userId");
            int anchor = req.num("anchorId");
            return area.page(state, req, d -> d.userId == anchor && (viewer == anchor || d.visible == 0
                    || d.visible == 1 && friends(state, viewer, anchor)), false);
        });
        server.on("myDynamicList.html", req -> {
            int viewer = req.num("userId");
            return area.page(state, req, d -> d.userId == viewer, false);
        });
        server.on("giveTheThumbsUp.html", req -> {
            Dynamic dynamic = area.dynamic(req.num("dynamicId"));
            if (dynamic == null) {
                return Reply.status(0, "动态不存在");
            }
            if (dynamic.likes.putIfAbsent(req.num("userId"), System.currentTimeMillis()) != null) {
                return Reply.status(0, "已经赞过了");
            }
            return Reply.status(1, "点赞成功");
        });
        server.on("cancelDynamicUp.html", req -> {
            Dynamic dynamic = area.dynamic(req.num("dynamicId"));
            if (dynamic == null) {
                return Reply.status(0, "动态不存在");
            }
            if (dynamic.likes.remove(req.num("userId")) == null) {
                return Reply.status(0, "还没有赞过");
            }
            return Reply.status(1, "已取消点赞");
        });
        server.on("discussDynamic.html", req -> {
            Dynamic dynamic = area.dynamic(req.num("dynamicId"));
            User user = state.user(req.num("userId"));
            if (dynamic == null || user == null) {
                return Reply.status(0, "动态不存在");
            }
            String text = req.str("comment") == null ? "" : req.str("comment").trim();
            if (text.isEmpty()) {
                return Reply.status(0, "请输入评论内容");
            }
            int parentId = req.str("commentId") == null ? 0 : req.num("commentId");
            if (parentId != 0 && dynamic.comments.stream().noneMatch(c -> c.id == parentId)) {
                return Reply.status(0, "评论不存在");
            }
            Comment comment = dynamic.comment(user.id, req.num("coverUserId"), parentId, text);
            return Reply.status(1, "评论成功", comment.id);
        });
        // CommentBean：直接评论，child 为对它及其回复的回复
        server.on("dynamicCommentList.html", req -> {
            Dynamic dynamic = area.dynamic(req.num("dynamicId"));
            if (dynamic == null) {
                return Reply.status(0, "动态不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (Comment comment : dynamic.comments) {
                if (comment.parentId != 0) {
                    continue;
                }
                User user = state.user(comment.userId);
                JSONObject json = new JSONObject();
                json.put("commentId", comment.id);
                json.put("userId", comment.userId);
                json.put("userNickName", user.nickName);
                json.put("userHeadImage", user.headUrl);
                json.put("userLevelImage", People.levelImage(state, user));
                json.put("comment", comment.text);
                json.put("createTime", time(comment.time));
                List<JSONObject> child = new ArrayList<>();
                replies(state, dynamic, comment.id, child);
                json.put("child", child);
                list.add(json);
            }
            return Reply.ok(list);
        });
        // VideoBean，type 1 为推荐（全部分类）
        server.on("RecommendVideoList.html", req -> {
            int viewer = req.num("userId");
            String type = req.str("type");
            List<JSONObject> list = new ArrayList<>();
            for (int i = area.dynamics.size() - 1; i >= 0; i--) {
                Dynamic d = area.dynamics.get(i);
                if (d.videoType > 0 && d.visible == 0 && shown(state, viewer, d.userId) && ("1".equals(type) || String.valueOf(d.videoType).equals(type))) {
                    list.add(area.video(state, d, viewer, req));
                }
            }
            int size = req.str("size") == null ? PAGE_SIZE : req.num("size");
            int from = (req.num("page") - 1) * size;
            return Reply.ok(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        });
        server.on("RecommendVideoDetails.html", req -> {
            Dynamic d = area.dynamic(req.num("dynamicId"));
            if (d == null || d.videoType == 0) {
                return Reply.status(0, "视频不存在");
            }
            JSONObject json = area.video(state, d, req.num("userId"), req);
            json.put("address", d.address);
            json.put("content", d.content);
            json.put("videoUserHeadImg", state.user(d.userId).headUrl);
            return Reply.ok(json);
        });
    }

    private static void replies(State state, Dynamic dynamic, int parentId, List<JSONObject> child) {
        for (Comment reply : dynamic.comments) {
            if (reply.parentId == parentId) {
                JSONObject json = new JSONObject();
                json.put("userNickName", state.user(reply.userId).nickName);
                json.put("coverNickName", state.user(reply.coverUserId) == null ? "" : state.user(reply.coverUserId).nickName);
                json.put("comment", reply.text);
                child.add(json);
                replies(state, dynamic, reply.id, child);
            }
        }
    }

    /**
     * 一页 DynamicBean（PageBean），新的在前；byDistance 时近的在前，没有位置的在最后。没有数据时 m_object 为空
     */
    private Reply page(State state, Req req, Predicate<Dynamic> shown, boolean byDistance) {
        int viewer = req.num("userId");
        List<Dynamic> list = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            if (shown.test(dynamics.get(i)) && shown(state, viewer, dynamics.get(i).userId)) {
                list.add(dynamics.get(i));
            }
        }
        if (byDistance) {
            list.sort(Comparator.comparingDouble(d -> distance(d, req)));
        }
        int from = (req.num("page") - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return Reply.ok(null);
        }
        List<JSONObject> data = new ArrayList<>();
        for (Dynamic d : list.subList(from, Math.min(from + PAGE_SIZE, list.size()))) {
            User user = state.user(d.userId);
            JSONObject json = new JSONObject();
            json.put("dynamicId", d.id);
            json.put("userId", d.userId);
            json.put("nickName", user.nickName);
            json.put("headImage", user.headUrl);
            json.put("levelImage", People.levelImage(state, user));
            json.put("level", user.level);
            json.put("sex", user.sex);
            json.put("praiseCount", d.likes.size());
            json.put("praiseFlag", d.likes.containsKey(viewer) ? 1 : 0);
            json.put("commentCount", d.comments.stream().filter(c -> c.parentId == 0).count());
            json.put("content", d.content);
            json.put("createTime", time(d.time));
            json.put("address", d.address);
            json.put("distance", km(d, req));
            List<JSONObject> files = new ArrayList<>();
            for (int i = 0; i < d.files.size(); i++) {
                JSONObject file = d.files.getJSONObject(i);
                JSONObject vo = new JSONObject();
                vo.put("mediaType", file.getIntValue("fileType"));
                vo.put("fileUrl", file.getString("fileUrl"));
                vo.put("coverImage", file.getString("t_cover_img_url"));
                files.add(vo);
            }
            json.put("fileVos", files);
            data.add(json);
        }
        JSONObject page = new JSONObject();
        page.put("pageCount", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.put("data", data);
        return Reply.ok(page);
    }

    /** VideoBean 字段 */
    private JSONObject video(State state, Dynamic d, int viewer, Req req) {
        JSONObject file = d.files.getJSONObject(0);
        JSONObject json = new JSONObject();
        json.put("videoId", d.id);
        json.put("videoUserId", d.userId);
        json.put("videoUserNickName", state.user(d.userId).nickName);
        json.put("videoCoveImage", file.getString("t_cover_img_url"));
        json.put("videoUrl", file.getString("fileUrl"));
        json.put("videoType", d.videoType);
        json.put("distance", km(d, req));
        json.put("praiseFlag", d.likes.containsKey(viewer) ? 1 : 0);
        json.put("praiseTotal", d.likes.size());
        return json;
    }

    /** 好友：互相关注 */
    private static boolean friends(State state, int a, int b) {
        User ua = state.user(a);
        User ub = state.user(b);
        return ua != null && ub != null && ua.follows.containsKey(b) && ub.follows.containsKey(a);
    }

    /** 看得到作者：作者在，且不在看的人的黑名单里 */
    private static boolean shown(State state, int viewer, int author) {
        return state.user(author) != null && (state.user(viewer) == null || !state.user(viewer).blacklist.contains(author));
    }

    private static String time(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /** 距离（公里，一位小数）；任一方没有位置时为空 */
    private static String km(Dynamic d, Req req) {
        double km = distance(d, req);
        return km == Double.MAX_VALUE ? "" : String.format("%.1f", km);
    }

    /** 动态发布地与请求方位置的球面距离（公里） */
    private static double distance(Dynamic d, Req req) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(d.lat));
            double lat2 = Math.toRadians(Double.parseDouble(req.str("lat")));
            double dLng = Math.toRadians(Double.parseDouble(d.lng) - Double.parseDouble(req.str("lng")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
