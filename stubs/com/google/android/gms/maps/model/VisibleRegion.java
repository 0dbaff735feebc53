// Stand-in for Google Maps' VisibleRegion (play-services-maps, not served to this build): the
// visible area of the map that a viewport carries.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
