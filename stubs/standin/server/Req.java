// Stand-in server (see StandInServer): a request's fields (query, form) and its decoded `param`
// (ParamEncoder's encoding: the parameter map as JSON text).
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String name;
    public final String parent;
    public final String remote;
    public final Map<String, String> fields = new HashMap<>();
    public final JSONObject param;

    Req(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        name = path.substring(path.lastIndexOf('/') + 1);
        String dir = path.substring(0, Math.max(0, path.lastIndexOf('/')));
        parent = dir.substring(dir.lastIndexOf('/') + 1);
        remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        String encoded = fields.get("param");
        param = encoded == null ? new JSONObject() : JSON.parseObject(encoded);
    }

    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * 参数值：先取 param 中的，再取表单/查询字段
     */
    public String str(String key) {
        return param.containsKey(key) ? param.getString(key) : fields.get(key);
    }

    public int num(String key) {
        return Integer.parseInt(str(key).trim());
    }
}
