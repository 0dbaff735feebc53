package core;

import android.graphics.Bitmap;

/**
 * An image to upload: its source type, its capture details, the bitmap and the barcode text read
 * from it (none unless a reader set it).
 */
public class ScanImage {
    public final int type;
    public final ImageMeta meta;
    public Bitmap bitmap;
    public String barcodeString;

    public ScanImage(int type, ImageMeta meta) {
        this.type = type;
        this.meta = meta;
    }
}
