// Stand-in for Google Maps' Marker (play-services-maps, not served to this build): a marker on
// the stand-in GoogleMap, made from its options; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
    }

    public LatLng getPosition() { return options.getPosition(); }

    public BitmapDescriptor getIcon() { return options.getIcon(); }

    public float getZIndex() { return options.getZIndex(); }

    public void remove() { owner.remove(this); }
}
