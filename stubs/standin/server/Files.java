// Stand-in server (see StandInServer): file store for upload stand-ins. PUT or POST /files/<path>
// stores the body and answers its URL; GET /files/<path> serves it.
package standin.server;

import java.net.URLConnection;

class Files {

    static void register(StandInServer server) {
        State state = server.state();
        server.context("/files/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/files/".length());
            Reply reply;
            synchronized (state) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    byte[] body = state.files.get(path);
                    String type = URLConnection.guessContentTypeFromName(path);
                    reply = body == null ? Reply.raw(404, "text/plain", new byte[0])
                            : Reply.raw(200, type == null ? "application/octet-stream" : type, body);
                } else {
                    state.files.put(path, exchange.getRequestBody().readAllBytes());
                    reply = Reply.text(server.baseUrl() + "/files/" + path);
                }
            }
            reply.send(exchange);
        });
    }
}
