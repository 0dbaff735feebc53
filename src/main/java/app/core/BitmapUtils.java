package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap helpers of the capture screens.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A new bitmap turned by the given degrees (clockwise for positive values).
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap turned a quarter clockwise: a popup's text rendered across is shown along the
     * portrait camera screen.
     */
    public static Bitmap transform(Bitmap bitmap) {
        return rotate(bitmap, 90);
    }

    /**
     * A copy that stays valid after the source (e.g. a view's drawing cache) is recycled; null for
     * no source.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
    }
}
