// Stand-in server (see StandInServer): the socket side. GET /socket?userId=N keeps a streamed answer open for
// that user (a newer connection replaces an older one); push() writes one JSON message to it as one line.
// Message types (mid) the app acts on: 30004 video call and 30015 audio call from activeUserId in roomId,
// 30005 hang-up of roomId by breakUserId, 30006 account shut down (message), 30003 forward msgContent to
// activeUserId, 30009 new comment, 30012 video hint (msgContent), 30018 audio peer hung up,
// 30019/30020 VIP line broken, 30021 invalid chat (content).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SocketHub implements HttpHandler {
    private final Map<Integer, OutputStream> streams = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int userId = Integer.parseInt(query.substring(query.indexOf("userId=") + 7).split("&")[0]);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        OutputStream out = exchange.getResponseBody();
        OutputStream old;
        synchronized (out) {
            old = streams.put(userId, out);
            exchange.sendResponseHeaders(200, 0);
            out.flush();
        }
        if (old != null) {
            close(old);
        }
    }

    /**
     * 向用户推送一条消息，用户未连接时返回 false
     */
    public boolean push(int userId, String json) {
        OutputStream out = streams.get(userId);
        if (out == null) {
            return false;
        }
        try {
            synchronized (out) {
                out.write((json.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            streams.remove(userId, out);
            return false;
        }
    }

    private static void close(OutputStream out) {
        try {
            out.close();
        } catch (IOException e) {
            // 已断开
        }
    }
}
