package com.jalvolia.zoom.sdk;

import android.graphics.Rect;

/* Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available): where the session's
 * cancel button sits and what it shows. */
public class ZoomCancelButtonCustomization {

    public enum ButtonLocation {
        CUSTOM
    }

    public int customImage;
    public ButtonLocation location;
    public Rect customLocation;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
