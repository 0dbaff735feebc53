package core;

import android.graphics.Bitmap;

/**
 * An image to upload: its source type, its capture details and the bitmap.
 */
public class ScanImage {
    public final int type;
    public final ImageMeta meta;
    public Bitmap bitmap;

    public ScanImage(int type, ImageMeta meta) {
        this.type = type;
        this.meta = meta;
    }
}
