// Stand-in for the app's servers (all hosts the code names): a loopback HTTP server with in-memory
// state. Endpoints are matched by the last path segment (or the last two, e.g. hello/list.html, where two
// endpoints share a name); areas register their endpoints in start().
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private final State state = new State();
    private final SocketHub socket = new SocketHub();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /**
     * 启动服务（port 为 0 时任选空闲端口）
     */
    public void start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        state.baseUrl = baseUrl();
        Launch.register(this);
        Accounts.register(this);
        Files.register(this);
        Messages.register(this);
        People.register(this);
        Settings.register(this);
        Social.register(this);
        Calls.register(this);
        Chat.register(this);
        Dynamics.register(this);
        Wallet.register(this);
        Vip.register(this);
        Gifts.register(this);
        RealName.register(this);
        Partners.register(this);
        Lovers.register(this);
        context("/socket", socket);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    /**
     * 长连接：向已连接的用户推送消息
     */
    public SocketHub socket() {
        return socket;
    }

    /**
     * 注册接口，name 为路径最后一段（如 login.html），同名接口用最后两段（如 hello/list.html）
     */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /**
     * 注册按路径前缀处理的请求（文件、长连接等），不经 param 解析
     */
    public void context(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * 服务器发出的最后一条短信验证码
     */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /**
     * 最后一张图片验证码上的数字
     */
    public String captchaCode(String phone) {
        synchronized (state) {
            return state.captchaCodes.get(phone);
        }
    }

    /**
     * 运营商为该号码签发一键登录 token（代替运营商网关）
     */
    public String carrierToken(String phone) {
        synchronized (state) {
            String token = "token-" + state.random.nextInt(Integer.MAX_VALUE);
            state.carrierTokens.put(token, phone);
            return token;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            Endpoint endpoint = endpoints.get(req.parent + "/" + req.name);
            if (endpoint == null) {
                endpoint = endpoints.get(req.name);
            }
            if (endpoint == null) {
                reply = Reply.raw(404, "text/plain", ("no endpoint " + req.name).getBytes());
            } else {
                synchronized (state) {
                    reply = endpoint.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.raw(500, "text/plain", String.valueOf(e).getBytes());
        }
        reply.send(exchange);
    }
}
