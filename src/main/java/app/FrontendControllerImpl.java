package app;

import okhttp3.WebSocketListener;

/** A FrontendController on an OkHttp websocket; stop closes the connection. */
public abstract class FrontendControllerImpl extends WebSocketListener implements FrontendController {

    public abstract void stop();
}
