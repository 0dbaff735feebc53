/*
 * Holds translate, scale and rotation values set from keyframe curves and applies them to a point
 * in place.
 */
package app.core;

public class ScaleRotateTransform {

    public float translateX;
    public float translateY;
    public float scale;
    public float rotation;
    public float scaleX;
    public float scaleY;

    public void transformPoint(float px, float py, int width, int height, float[] point) {
        float x = point[0];
        float y = point[1];
        // Maps the 0..1 pivot to -1..1: 0.75 becomes 0.5, and 0.5 becomes 0, which leaves only the
        // translation.
        px = (px - 0.5f) * 2.0f;
        py = (py - 0.5f) * 2.0f;
        float f = x + translateX;
        float f2 = y + translateY;
        x = f + (scaleX * px);
        y = f2 + (scaleY * py);
        f = (float) Math.toRadians(rotation);
        // scale goes through Math.toRadians like rotation and then multiplies the rotated offset.
        f2 = (float) Math.toRadians(scale);
        float f3 = -width * px;
        float f4 = height * py;
        float newX = x + ((((float) (Math.sin(f) * f3 - Math.cos(f) * f4)) * f2));
        float newY = y + (f2 * ((float) (Math.cos(f) * (((float) width) * px) - Math.sin(f) * f4)));
        point[0] = newX;
        point[1] = newY;
    }

    public void setScaleRotation(KeyFrame keyFrame, float f) {
        if (keyFrame != null) {
            scale = (float) keyFrame.curve.getValue(f, 0);
            // rotation takes the slope of the curve at f, not its value.
            rotation = (float) keyFrame.curve.getSlope(f, 0);
        }
    }

    public void setScale(KeyFrame keyFrame, KeyFrame keyFrame2, float f) {
        // A null keyframe leaves its field at the previous value.
        if (keyFrame != null) {
            scaleX = (float) keyFrame.curve.getValue(f, 0);
        }
        if (keyFrame2 != null) {
            scaleY = (float) keyFrame2.curve.getValue(f, 0);
        }
    }

    public void setTranslate(KeyFrame keyFrame, KeyFrame keyFrame2, float f) {
        if (keyFrame != null) {
            translateX = (float) keyFrame.curve.getValue(f, 0);
        }
        if (keyFrame2 != null) {
            translateY = (float) keyFrame2.curve.getValue(f, 0);
        }
    }
}
