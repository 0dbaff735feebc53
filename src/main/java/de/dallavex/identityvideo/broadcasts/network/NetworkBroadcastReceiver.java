/*
 * Receives connectivity broadcasts and reduces each one to a single boolean, which it passes to a
 * callback set beforehand with setCallback.
 */
package de.dallavex.identityvideo.broadcasts.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.dallavex.identityvideo.broadcasts.network.callback.INetworkStateChangedCallback;

/**
 * Tells the callback on each connectivity change whether a network is connected now.
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    private INetworkStateChangedCallback callback;

    public void setCallback(INetworkStateChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setCallback, or after the callback is set to null, are
        // dropped.
        if (callback == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network (null) counts as disconnected, and so does a network that exists but
        // is not connected.
        callback.onNetworkStateChanged(network != null && network.isConnected());
    }
}
