/*
 * Stream events play no part in the result, and a disconnect only drops the held session. The
 * public fields are filled in from outside. report drops a result while resultListener is null, so
 * the listener has to be set before the session can connect.
 */
package app.core;

import android.content.Context;

import com.opentok.android.BaseAudioDevice;
import com.opentok.android.OpentokError;
import com.opentok.android.Session;
import com.opentok.android.Stream;

/**
 * The video service session of the network test. Its result: 2 when the session connects, -2 when
 * it fails; the caller connects it and sets the listener.
 */
public class NetworkTestSession implements Session.SessionListener {

    public interface ResultListener {
        void onResult(int result);
    }

    public final Context context;
    public String apiKey;
    public String sessionId;
    public String token;
    public ResultListener resultListener;
    public BaseAudioDevice audioDevice;
    public Session session;

    public NetworkTestSession(Context context) {
        this.context = context;
    }

    /**
     * A callback that arrives before a listener is set is dropped here rather than throwing.
     */
    private void report(int result) {
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    @Override
    public void onConnected(Session session) {
        report(2);
    }

    @Override
    public void onDisconnected(Session session) {
        // Only the reference is cleared; a disconnect reports no result.
        this.session = null;
    }

    /**
     * Stream arrivals and drops do not affect the outcome.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
    }

    @Override
    public void onError(Session session, OpentokError error) {
        // Every error, whatever its kind, reports the same -2.
        report(-2);
    }
}
