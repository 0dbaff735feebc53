package app.core

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/** Draws each map item's marker with the icon the map fragment gave it. */
class ClusterIconRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MapItem>,
) : DefaultClusterRenderer<MapItem>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(item: MapItem, markerOptions: MarkerOptions) {
        item.icon?.let { markerOptions.icon(it) }
    }
}
