package app.core;

import android.content.Context;

/**
 * Runs the network test before a video identification; holds its one test session.
 */
public class NetworkTestSDK {
    public final NetworkTestSession session;

    public NetworkTestSDK(Context context) {
        session = new NetworkTestSession(context);
    }
}
