package core;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.core.RouteInfo;

/** The outcome of a crop or detect call: the cropped image and its measures, or the error. */
public class CropResult {
    public Bitmap image;
    public Point[] points;
    public RouteInfo error;
    public int dpi;
    public float aspectRatio;
    public boolean isCorrectAspectRatio;
    public boolean isPassport;
}
