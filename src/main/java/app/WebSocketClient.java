package app;

import android.util.Log;

import com.we.weshare.R;

import app.core.BaseSessionHolder;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.core.IDnowOrchestrator;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * The session's websocket (OkHttp) to the identity service at the setting idnow_websocket_url:
 * requests go out packed as MessagePack, every message that comes back waits in received (raw
 * bytes) for the session controller. A failed or lost connection runs connectionErrorCallback.
 */
public class WebSocketClient extends FrontendControllerImpl {

    private static final String TAG = "WebSocketClient";

    public static WebSocketClient instance;

    public String token;
    public Runnable connectionErrorCallback;
    public final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    private final AtomicInteger requestIds = new AtomicInteger();
    private final OkHttpClient client = new OkHttpClient();
    private volatile WebSocket socket;

    public WebSocketClient(String token) {
        this.token = token;
    }

    public void updateToken(String token) {
        this.token = token;
    }

    public int nextRequestId() {
        return requestIds.incrementAndGet();
    }

    /** Callbacks of a socket other than the current one (an ended session's) are ignored. */
    public synchronized void connect() {
        String url = IDnowOrchestrator.appContext.getString(R.string.idnow_websocket_url);
        socket = client.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    /** Packs and sends the request; false when it could not be packed or the socket is closed. */
    public boolean send(WebSocketRequest<?> request, SessionState state) {
        if (socket == null) {
            return false;
        }
        try {
            return socket.send(ByteString.of(MessagePackHelper.packRequest(request)));
        } catch (IOException e) {
            Log.e(TAG, "Cannot pack " + request.getCommand(), e);
            return false;
        }
    }

    @Override
    public void stop() {
        close();
    }

    public synchronized void close() {
        if (socket != null) {
            socket.close(1000, null);
            socket = null;
        }
    }

    /** A session begins with START once the connection stands. */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Waits for connect() to have kept the socket, so the START below finds it to send on.
        if (!isCurrent(webSocket)) {
            return;
        }
        IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(SessionState.START, null));
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        if (!isCurrent(webSocket)) {
            return;
        }
        received.add(bytes.toByteArray());
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        if (!isCurrent(webSocket)) {
            return;
        }
        Log.e(TAG, "Connection failed", t);
        Runnable callback = connectionErrorCallback;
        if (callback != null) {
            callback.run();
        }
    }

    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == socket;
    }
}
