/*
 * Abstract description of a client that exposes its source and a platform taken from a fixed
 * two-value enum.
 */
package app.core;

public abstract class ClientInfo {

    public enum Platform {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        Platform(int i) {
        }
    }

    public abstract ClientSource getSource();

    public abstract Platform getPlatform();
}
