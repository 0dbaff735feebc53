// Stand-in for android-maps-utils' MarkerManager (not served to this build): the map's marker
// click listener that passes a tap on to the cluster manager that owns the marker.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap.OnMarkerClickListener owner;

    public MarkerManager(GoogleMap.OnMarkerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return owner.onMarkerClick(marker);
    }
}
