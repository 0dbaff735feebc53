package app.core;

/** A point in homogeneous coordinates (x, y, z), as the tracker's homography maps it. */
public class Vector3 {
    public final float[] components;

    public Vector3(float x, float y, float z) {
        components = new float[] {x, y, z};
    }

    public static Vector3 create() {
        return new Vector3(0, 0, 0);
    }

    /** The same point with z scaled to 1: x and y divided by z, as a new vector. */
    public Vector3 normalize() {
        float z = components[2];
        return new Vector3(components[0] / z, components[1] / z, 1);
    }

    public float getX() {
        return components[0];
    }

    public float getY() {
        return components[1];
    }
}
