// Stand-in for Google Maps' MarkerOptions (play-services-maps, not served to this build): what a
// marker is made of, in the form the map code sets it.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private float anchorU = 0.5f;
    private float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = position;
        return this;
    }

    public LatLng getPosition() { return position; }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public float getAnchorU() { return anchorU; }

    public void setAnchorU(float anchorU) { this.anchorU = anchorU; }

    public float getAnchorV() { return anchorV; }

    public void setAnchorV(float anchorV) { this.anchorV = anchorV; }
}
