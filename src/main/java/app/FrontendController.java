package app;

/** The session's connection to the identity service as the orchestrator holds it. */
public interface FrontendController extends SocketClient {
}
