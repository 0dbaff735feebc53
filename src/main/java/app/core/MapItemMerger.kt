package app.core

import com.google.maps.android.clustering.ClusterManager

/**
 * Puts a new set of map items on the cluster manager: items already shown with the same icon stay,
 * the others are removed or added, then the manager reclusters.
 */
class MapItemMerger {
    /** Returns the items now on the cluster manager. */
    fun merge(
        oldItems: List<MapItem>,
        newItems: List<MapItem>,
        clusterManager: ClusterManager<MapItem>,
    ): List<MapItem> {
        val kept = oldItems.filter { old -> newItems.any { it.sameAs(old) } }
        val added = newItems.filter { new -> kept.none { it.sameAs(new) } }
        clusterManager.removeItems(oldItems.filter { old -> kept.none { it === old } })
        clusterManager.addItems(added)
        clusterManager.cluster()
        return kept + added
    }

    private fun MapItem.sameAs(other: MapItem) = this == other && icon == other.icon
}
