package com.jalvolia.zoom.sdk;

import android.content.Context;

/*
 * Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available). Initialization never
 * succeeds here: every initialize call reports false to its callback, so no liveness session
 * starts. Customizations are kept but not used.
 */
public final class ZoomSDK {

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    static ZoomCustomization customization;
    static ZoomCustomization lowLightCustomization;

    public static void initialize(Context context, String deviceKey, String faceMapKey, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void initializeWithLicense(Context context, String license, String deviceKey, String faceMapKey, InitializeCallback callback) {
        callback.onCompletion(false);
    }

    public static void setCustomization(ZoomCustomization value) {
        customization = value;
    }

    public static void setLowLightCustomization(ZoomCustomization value) {
        lowLightCustomization = value;
    }

    private ZoomSDK() {
    }
}
