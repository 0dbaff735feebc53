package com.jalvolia.zoom.sdk;

/* Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available): the handle through
 * which the app asks a running session to try again. */
public interface ZoomFaceMapResultCallback {
    void retry();
}
