package com.jalvolia.zoom.sdk;

import android.app.Activity;
import android.content.Intent;

/*
 * Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available). No liveness session
 * runs here: a result read back from an activity result is always a cancelled session.
 */
public class ZoomSessionActivity extends Activity {

    public static ZoomSessionResult getZoomSessionResultFromActivityResult(Intent data) {
        return new ZoomSessionResult(ZoomSessionStatus.USER_CANCELLED);
    }
}
