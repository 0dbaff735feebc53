package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the OpenTok (Vonage Video) session: the video service and the camera can't be had
 * here. connect reports the session connected on the main thread, publishing sends no video, and
 * no other party's stream ever arrives.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public static class Builder {
        private final Context context;
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.context = context;
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            // The context and apiKey are dropped here; the real builder uses them to reach the
            // video service.
            return new Session(sessionId);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String sessionId;
    private SessionListener listener;
    private boolean connected;

    private Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    /**
     * The token is ignored, so a bad token never leads to onError as it would with the real
     * service.
     */
    public void connect(String token) {
        handler.post(() -> {
            connected = true;
            if (listener != null) {
                listener.onConnected(this);
            }
        });
    }

    public void disconnect() {
        handler.post(() -> {
            if (connected && listener != null) {
                connected = false;
                listener.onDisconnected(this);
            }
        });
    }

    public void publish(Publisher publisher) {
    }

    public void subscribe(Subscriber subscriber) {
    }
}
