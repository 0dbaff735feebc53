// Stand-in for Google Maps' GoogleMap (play-services-maps, not served to this build): draws
// nothing; it keeps the markers and polygons added to it in lists and the camera's position, and
// a camera move ends at once (the idle listener hears of it); tapMarker is the user's tap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 2f);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    /** The polygons on the map, in the order they were added. */
    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public Projection getProjection() { return new Projection(cameraPosition); }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The user taps [marker]: the marker click listener hears of it, as on a device. */
    public boolean tapMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

}
