package app.core;

/**
 * What the ident screen on top does when the device loses or regains its connection; the ident
 * activity holds the one of the screen shown last (BaseNetworkActivity.connectionListener).
 */
public interface ConnectionListener {

    void onConnectionLost();

    void onConnectionRestored();
}
