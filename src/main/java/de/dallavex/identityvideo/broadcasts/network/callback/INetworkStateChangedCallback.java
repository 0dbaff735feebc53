/*
 * A one-method listener told whether the device now has a connected network.
 */
package de.dallavex.identityvideo.broadcasts.network.callback;

public interface INetworkStateChangedCallback {
    void onNetworkStateChanged(boolean isConnected);
}
