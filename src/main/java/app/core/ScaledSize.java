/*
 * Mutable holder of a base size, scale factors, fit flags, visibility and margins. The scaled
 * methods multiply base by scale and truncate, so a scale of 1.5 on a width of 101 gives 151.
 */
package app.core;

public class ScaledSize {

    public Integer baseWidth;
    public Integer baseHeight;
    public Float scaleX;
    public Float scaleY;

    public Boolean fitWidth;
    public Boolean fitHeight;
    public Boolean visible;
    public Integer marginLeft;
    public Integer marginTop;
    public Integer marginRight;
    public Integer marginBottom;

    public int scaledWidth() {
        return (int) (scaleX * baseWidth);
    }

    public int scaledHeight() {
        return (int) (scaleY * baseHeight);
    }
}
