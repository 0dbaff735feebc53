// Stand-in for Google Maps' PolygonOptions (play-services-maps, not served to this build): the
// outline, holes and colours of a polygon, in the form the map code sets them.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours, stroke width and joint type are set here through void setters, while the library's
 * PolygonOptions uses chained calls such as fillColor(int).
 */
public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> holes = new ArrayList<>();
    private int fillColor;
    private int strokeColor = 0xff000000;
    private float strokeWidth = 10f;
    private int strokeJointType;

    public PolygonOptions addAll(Iterable<LatLng> newPoints) {
        for (LatLng point : newPoints) points.add(point);
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> hole) {
        List<LatLng> copy = new ArrayList<>();
        for (LatLng point : hole) copy.add(point);
        holes.add(copy);
        return this;
    }

    public List<LatLng> getPoints() { return points; }

    public List<List<LatLng>> getHoles() { return holes; }

    public int getFillColor() { return fillColor; }

    public void setFillColor(int fillColor) { this.fillColor = fillColor; }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; }

    public float getStrokeWidth() { return strokeWidth; }

    public void setStrokeWidth(float strokeWidth) { this.strokeWidth = strokeWidth; }

    public int getStrokeJointType() { return strokeJointType; }

    public void setStrokeJointType(int strokeJointType) { this.strokeJointType = strokeJointType; }
}
