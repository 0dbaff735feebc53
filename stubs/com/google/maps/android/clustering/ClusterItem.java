// Stand-in for android-maps-utils' ClusterItem (not served to this build): a thing with a place
// on the map that a ClusterManager groups.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
