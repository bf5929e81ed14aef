// Stand-in server (see StandInServer): an answer, mostly the BaseResponse shape
// {"m_istatus":..,"m_strMessage":..,"m_object":..}.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Reply {
    private final int code;
    private final String type;
    private final byte[] body;

    private Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply ok(Object object) {
        return status(1, "操作成功", object);
    }

    public static Reply status(int status, String message) {
        return status(status, message, null);
    }

    public static Reply status(int status, String message, Object object) {
        JSONObject json = new JSONObject(true);
        json.put("m_istatus", status);
        json.put("m_strMessage", message);
        json.put("m_object", object);
        return raw(200, "application/json;charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return raw(200, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int code, String type, byte[] body) {
        return new Reply(code, type, body);
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
