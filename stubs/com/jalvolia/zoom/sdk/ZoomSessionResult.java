package com.jalvolia.zoom.sdk;

/* Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available): a session's outcome. */
public class ZoomSessionResult {

    private final ZoomSessionStatus status;

    public ZoomSessionResult(ZoomSessionStatus status) {
        this.status = status;
    }

    public ZoomSessionStatus getStatus() {
        return status;
    }
}
