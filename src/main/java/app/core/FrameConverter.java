/*
 * Converts camera output for the capture. yuvToBitmap walks an NV21 buffer pixel by pixel into
 * ARGB ints and wraps them in a bitmap, and compressToJpeg encodes a bitmap into an in-memory JPEG
 * byte array; the two methods share no state.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** The capture's image steps: an NV21 camera frame as a bitmap, a bitmap as JPEG. */
public final class FrameConverter {
    private FrameConverter() {
    }

    public static Bitmap yuvToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int chroma = width * height;
        int chromaWidth = (width + 1) / 2;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int y = (nv21[row * width + column] & 0xff) - 16;
                // The interleaved V/U plane starts right after the width*height luma bytes, and
                // each pair covers a 2x2 block; in a 4x4 frame, pixel (3,3) reads V at 16 +
                // 2*(1*2+1) = 22 and U at 23.
                int index = chroma + 2 * ((row / 2) * chromaWidth + column / 2);
                int v = (nv21[index] & 0xff) - 128;
                int u = (nv21[index + 1] & 0xff) - 128;
                // BT.601 limited range to RGB.
                int luma = 1192 * Math.max(y, 0);
                // The coefficients are fixed-point times 1024, undone by >>10; raw Y 235 with
                // neutral chroma gives 1192*219 >> 10 = 254.
                int red = clamp((luma + 1634 * v) >> 10);
                int green = clamp((luma - 833 * v - 400 * u) >> 10);
                int blue = clamp((luma + 2066 * u) >> 10);
                argb[row * width + column] = 0xff000000 | (red << 16) | (green << 8) | blue;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : Math.min(value, 255);
    }

    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        return jpeg.toByteArray();
    }
}
