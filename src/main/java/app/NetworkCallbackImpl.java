package app;

import android.net.ConnectivityManager;
import android.net.Network;

import app.core.BaseNetworkActivity;
import app.core.ConnectionListener;

/**
 * The ident screen's network callback: a lost or regained connection goes, on the UI thread, to
 * the connection listener of the screen shown last.
 */
public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final BaseNetworkActivity activity;

    public NetworkCallbackImpl(BaseNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        dispatch(false);
    }

    @Override
    public void onLost(Network network) {
        dispatch(true);
    }

    private void dispatch(final boolean lost) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConnectionListener listener = activity.connectionListener;
                if (listener == null) {
                    return;
                }
                if (lost) {
                    listener.onConnectionLost();
                } else {
                    listener.onConnectionRestored();
                }
            }
        });
    }
}
