package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring's URLConnection wrapper (the library is not served
 * here). The real one wraps the connection to time it; this one hands it back as it is.
 */
public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
