/*
 * Keeps one shared ConnectivityManager, fetched in onCreate, and lets subclasses register or
 * unregister their own callback for networks that offer internet. It also shows error messages in
 * a dialog that only the OK button can close. A subclass must set networkCallback before calling
 * registerNetworkCallback, because both register and unregister do nothing while the manager or
 * the callback is null. The alertDialog field doubles as a guard: a new error that arrives while a
 * dialog is visible is dropped, not queued.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.we.weshare.R;

import de.valvidex.core.ui.main.DismissClickListener;

/**
 * Provides some basic network change handling.
 *
 */
public abstract class BaseNetworkActivity extends AppCompatActivity {

    /**
     * Last dialog built by showErrorDialog; the next call checks whether it is still showing.
     */
    public AlertDialog alertDialog;

    public ConnectivityManager connectivityManager;

    /**
     * Null until a subclass assigns it, and while null, register and unregister are no-ops.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    /** The screen on top's reaction to a lost or regained connection; each ident screen sets its own. */
    public ConnectionListener connectionListener;

    /**
     * Shows a non-cancelable error dialog unless one is already showing.
     *
     * @param message An error message.
     */
    public void showErrorDialog(String message) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // A finishing activity gets no dialog at all, so its message is lost.
        if (!isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.idnow_platform_ok), new DismissClickListener());
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void registerNetworkCallback() {
        if (connectivityManager != null && networkCallback != null) {
            // The request asks only for NET_CAPABILITY_INTERNET, so only networks with that
            // capability reach the callback.
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                    networkCallback);
        }
    }

    public void unregisterNetworkCallback() {
        if (connectivityManager != null && networkCallback != null) {
            // The platform throws when the callback is not currently registered, so this can be
            // called without tracking registration state.
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (RuntimeException rte) {
                rte.getMessage();
            }

        }
    }
}
