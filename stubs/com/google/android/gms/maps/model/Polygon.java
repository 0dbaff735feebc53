// Stand-in for Google Maps' Polygon (play-services-maps, not served to this build): a polygon on
// the stand-in GoogleMap, made from its options; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> owner;
    private boolean visible = true;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public List<LatLng> getPoints() { return options.getPoints(); }

    public List<List<LatLng>> getHoles() { return options.getHoles(); }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void remove() { owner.remove(this); }
}
