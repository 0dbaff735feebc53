/*
 * Turns a bitmap into a single-line Base64 string of its JPEG encoding.
 */
package de.dallavex.identityvideo.network.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** JPEG, as Base64 without line breaks. */
    public static String convertBitmapToImageBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 out of 100; the whole JPEG is buffered in memory before it is encoded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
