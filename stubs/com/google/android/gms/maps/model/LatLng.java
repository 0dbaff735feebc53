// Stand-in for Google Maps' LatLng (play-services-maps, not served to this build): the point that
// app.core.WeLocation.toLatLng builds.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
