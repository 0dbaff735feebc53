package app;

/** The connection an ident session talks over (WebSocketClient). */
public interface SocketClient {
}
