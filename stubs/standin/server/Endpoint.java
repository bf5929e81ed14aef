// Stand-in server (see StandInServer): one endpoint, answering from the state and the request.
package standin.server;

public interface Endpoint {
    Reply handle(Req req) throws Exception;
}
