/*
 * Holds the paints, path and derived colors used to draw a shadow. setBaseColor turns one color
 * into start, middle and end variants that keep its RGB and carry falling alpha, and it pushes the
 * start color into startPaint.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    /**
     * Allocated zero-filled, and nothing in this class fills these color arrays.
     */
    public static final int[] SHADOW_COLORS3 = new int[3];
    public static final float[] SHADOW_STOPS3 = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] SPOT_COLORS4 = new int[4];
    public static final float[] SPOT_STOPS4 = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public int startColor;
    public int midColor;
    public int endColor;
    public final Path shadowPath = new Path();
    public Paint clearPaint = new Paint();
    public final Paint startPaint = new Paint();
    public final Paint shadowPaint;
    public final Paint edgePaint;

    public ShadowPainter() {
        // Safe before shadowPaint exists because setBaseColor touches only startPaint, which the
        // field initializer has already created.
        setBaseColor(-16777216);
        this.clearPaint.setColor(0);
        this.shadowPaint = new Paint(4);
        this.shadowPaint.setStyle(Paint.Style.FILL);
        // Copies shadowPaint after its style is set, so edgePaint also fills.
        this.edgePaint = new Paint(this.shadowPaint);
    }

    public void setBaseColor(int i) {
        // Alphas of 68, 20 and 0 out of 255 make the shadow fade from start to end.
        this.startColor = ColorUtils.setAlphaComponent(i, 68);
        this.midColor = ColorUtils.setAlphaComponent(i, 20);
        this.endColor = ColorUtils.setAlphaComponent(i, 0);
        this.startPaint.setColor(this.startColor);
    }
}
