/*
 * Wraps one OpenTok session. connect builds the session with the API key from UrlConfig and makes
 * this manager its listener. The session's events then publish the own camera once connected,
 * subscribe to each arriving stream, and pass the resulting views, drops and errors to the
 * callback. disconnect clears the callback before closing the session, so events that arrive later
 * are ignored.
 */
package de.dallavex.identityvideo;

import android.content.Context;
import android.view.View;

import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import de.dallavex.identityvideo.network.UrlConfig;

/**
 * The video call with the agent (OpenTok): once the session is connected the own camera is
 * published, and the agent's stream is shown when it arrives. Outcomes go to the callback until
 * disconnect.
 */
public class TokBoxManager implements Session.SessionListener {

    public interface TokBoxCallback {
        void onTokBoxConnected(View ownPreview);

        void onAgentStreamReceived(View agentView);

        void onAgentStreamDropped();

        void onTokBoxError(String message);
    }

    /**
     * Null after disconnect; each event handler checks it before acting.
     */
    private TokBoxCallback callback;
    /**
     * Kept from connect so later events can build the Publisher and the Subscribers.
     */
    private Context context;
    private Session session;

    public TokBoxManager(TokBoxCallback callback) {
        this.callback = callback;
    }

    /**
     * Has to run before any event arrives, because the handlers use the context stored here.
     */
    public void connect(Context context, String sessionId, String token) {
        this.context = context;
        session = new Session.Builder(context, UrlConfig.getTokBoxApiKey(), sessionId).build();
        session.setSessionListener(this);
        session.connect(token);
    }

    /**
     * The callback is cleared first so nothing reaches it during or after the shutdown; with no
     * session, only the callback is cleared.
     */
    public void disconnect() {
        callback = null;
        if (session != null) {
            session.disconnect();
            session = null;
        }
    }

    @Override
    public void onConnected(Session session) {
        if (callback == null) {
            return;
        }
        // The own camera is published only after the session reports it is connected; its view
        // becomes the caller's own preview.
        Publisher publisher = new Publisher.Builder(context).build();
        session.publish(publisher);
        callback.onTokBoxConnected(publisher.getView());
    }

    @Override
    public void onDisconnected(Session session) {
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        if (callback == null) {
            return;
        }
        // Each received stream is subscribed, and its view goes to the callback as the agent's
        // view.
        Subscriber subscriber = new Subscriber.Builder(context, stream).build();
        session.subscribe(subscriber);
        callback.onAgentStreamReceived(subscriber.getView());
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        if (callback != null) {
            callback.onAgentStreamDropped();
        }
    }

    @Override
    public void onError(Session session, OpentokError error) {
        if (callback != null) {
            // Only the error's message is passed on.
            callback.onTokBoxError(error.getMessage());
        }
    }
}
