package com.jalvolia.zoom.sdk;

/* Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available): how a session ended. */
public enum ZoomSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    TIMEOUT,
    USER_CANCELLED,
    USER_CANCELLED_VIA_HARDWARE_BUTTON
}
