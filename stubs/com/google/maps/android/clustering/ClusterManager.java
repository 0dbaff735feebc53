// Stand-in for android-maps-utils' ClusterManager (not served to this build): keeps the items and
// hands them to its renderer on cluster() and after each camera move. It groups nothing: each item
// is a cluster of its own, as at the closest zoom, so the cluster click listener is kept but never
// hears of a tap. Marker taps reach the item click listener through its MarkerManager.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> {
    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final Set<T> items = new LinkedHashSet<>();
    private final MarkerManager markerManager = new MarkerManager(this::onMarkerClick);
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager getMarkerManager() { return markerManager; }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onClustersChanged(Collections.emptySet());
        this.renderer = renderer;
        cluster();
    }

    public ClusterRenderer<T> getRenderer() { return renderer; }

    public boolean addItems(Collection<T> newItems) { return items.addAll(newItems); }

    public boolean removeItems(Collection<T> oldItems) { return items.removeAll(oldItems); }

    public void cluster() {
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        for (T item : items) clusters.add(new SingleItemCluster<>(item));
        renderer.onClustersChanged(clusters);
    }

    public void onCameraIdle() { cluster(); }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    private boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(item);
    }

    private static final class SingleItemCluster<T extends ClusterItem> implements Cluster<T> {
        private final T item;

        SingleItemCluster(T item) { this.item = item; }

        @Override
        public LatLng getPosition() { return item.getPosition(); }

        @Override
        public Collection<T> getItems() {
            List<T> list = new ArrayList<>();
            list.add(item);
            return list;
        }
    }
}
