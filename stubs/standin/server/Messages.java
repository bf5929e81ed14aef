// Stand-in server (see StandInServer): messages — each user's system notices (paged, unread count, mark read),
// and reports of users. Other areas (follows, gifts, likes, comments) tell a user of such events with notice(...).
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Messages {
    private static final Map<State, Messages> AREAS = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;

    /** 用户 id → 系统消息（SystemMessageBean 字段），新的在后 */
    final Map<Integer, List<JSONObject>> notices = new HashMap<>();
    /** 举报记录 */
    final List<JSONObject> reports = new ArrayList<>();

    static Messages of(State state) {
        synchronized (AREAS) {
            return AREAS.computeIfAbsent(state, s -> new Messages());
        }
    }

    /**
     * 给用户发一条系统消息（未读）
     */
    public static void notice(StandInServer server, int userId, String content) {
        synchronized (server.state()) {
            of(server.state()).notice(userId, content);
        }
    }

    public static List<JSONObject> reports(StandInServer server) {
        synchronized (server.state()) {
            return new ArrayList<>(of(server.state()).reports);
        }
    }

    void notice(int userId, String content) {
        List<JSONObject> list = notices.computeIfAbsent(userId, id -> new ArrayList<>());
        JSONObject json = new JSONObject();
        json.put("t_id", list.size() + 1);
        json.put("t_message_content", content);
        json.put("t_create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        json.put("t_is_see", 0);
        list.add(json);
    }

    static void register(StandInServer server) {
        State state = server.state();
        Messages messages = of(state);
        // UnReadBean：totalCount 未读系统消息数，data 最新一条（UnReadMessageBean）
        server.on("getUnreadMessage.html", req -> {
            List<JSONObject> list = messages.notices.getOrDefault(req.num("userId"), new ArrayList<>());
            int unread = 0;
            for (JSONObject notice : list) {
                if (notice.getIntValue("t_is_see") == 0) {
                    unread++;
                }
            }
            JSONObject json = new JSONObject();
            json.put("totalCount", unread);
            if (!list.isEmpty()) {
                JSONObject data = new JSONObject();
                data.put("t_message_content", list.get(list.size() - 1).getString("t_message_content"));
                json.put("data", data);
            }
            return Reply.ok(json);
        });
        // PageBean：每页 10 条，新的在前
        server.on("getMessageList.html", req -> {
            List<JSONObject> list = new ArrayList<>(messages.notices.getOrDefault(req.num("userId"), new ArrayList<>()));
            Collections.reverse(list);
            int from = Math.min(list.size(), (req.num("page") - 1) * PAGE_SIZE);
            JSONObject page = new JSONObject();
            page.put("pageCount", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            page.put("data", list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
            return Reply.ok(page);
        });
        // 全部设为已读
        server.on("setupRead.html", req -> {
            for (JSONObject notice : messages.notices.getOrDefault(req.num("userId"), new ArrayList<>())) {
                notice.put("t_is_see", 1);
            }
            return Reply.ok(null);
        });
        server.on("addReport.html", req -> {
            int userId = req.num("userId");
            String cover = req.str("cover_userId");
            if (state.user(userId) == null || cover == null || !cover.matches("\\d+") || state.user(Integer.parseInt(cover)) == null) {
                return Reply.status(0, "用户不存在");
            }
            if (Integer.parseInt(cover) == userId) {
                return Reply.status(0, "不能举报自己");
            }
            if (req.str("reason") == null || req.str("reason").isEmpty()) {
                return Reply.status(0, "请选择举报原因");
            }
            JSONObject report = new JSONObject();
            report.put("userId", userId);
            report.put("cover_userId", Integer.parseInt(cover));
            report.put("reason", req.str("reason"));
            report.put("content", req.str("content"));
            messages.reports.add(report);
            return Reply.status(1, "举报成功");
        });
    }
}
