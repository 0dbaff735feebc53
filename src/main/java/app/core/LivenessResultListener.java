package app.core;

/**
 * Told the path of the face image once the liveness check has taken it.
 */
public interface LivenessResultListener {
    void onLivenessDetectResult(String path);
}
