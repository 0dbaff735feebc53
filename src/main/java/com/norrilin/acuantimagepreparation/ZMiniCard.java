package com.norrilin.acuantimagepreparation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import com.norrilin.acuantimagepreparation.model.NorrilinImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import kotlin.Pair;

/**
 * The image measures ImageProcessing works with: document detection (the region that stands out
 * from the background of the frame's border), crop, glare (share of saturated pixels), sharpness
 * (variance of the Laplacian), moire (row patterns alternating at the pixel period), MRZ band,
 * threshold, and the SHA-256 signature of a saved image. One instance per call, released after it.
 */
class ZMiniCard {
    enum CardType { none, id, passport }

    /** Long side to short side of an ID-1 card (85.60 x 53.98 mm) and of a passport page (125 x 88 mm). */
    private static final float ID_RATIO = 1.586f;
    private static final float PASSPORT_RATIO = 1.42f;
    /** Luminance difference from the background that marks a document pixel. */
    private static final int CONTRAST = 40;

    private Point[] region;
    private CardType cardType = CardType.none;
    private int targetWidth;
    private int targetHeight;

    private static int[] luminance(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
        }
        return pixels;
    }

    /** Returns 1 when a document stands out from the frame's border, else 0. */
    int detectDocumentLight(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] lum = luminance(bitmap);
        long sum = 0;
        for (int x = 0; x < w; x++) sum += lum[x] + lum[(h - 1) * w + x];
        for (int y = 0; y < h; y++) sum += lum[y * w] + lum[y * w + w - 1];
        int background = (int) (sum / (2L * (w + h)));
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Math.abs(lum[y * w + x] - background) > CONTRAST) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return 0;
        }
        int rw = right - left + 1;
        int rh = bottom - top + 1;
        // A region under a tenth of the frame is no document held to the camera.
        if ((long) rw * rh * 10 < (long) w * h) {
            return 0;
        }
        region = new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
        targetWidth = rw;
        targetHeight = rh;
        float ratio = (float) Math.max(rw, rh) / Math.min(rw, rh);
        if (Math.abs(ratio - ID_RATIO) <= 0.12f) {
            cardType = CardType.id;
        } else if (Math.abs(ratio - PASSPORT_RATIO) <= 0.12f) {
            cardType = CardType.passport;
        } else {
            cardType = CardType.none;
        }
        return 1;
    }

    Point[] getDocumentRegion() {
        return region;
    }

    CardType getCardType() {
        return cardType;
    }

    int getTargetWidth() {
        return targetWidth;
    }

    int getTargetHeight() {
        return targetHeight;
    }

    /** Cuts the box of the given corners out of the image and scales it to targetWidth. */
    Bitmap cropDocument(Bitmap bitmap, Point[] points, int targetWidth) {
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
        for (Point p : points) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(bitmap.getWidth() - 1, right);
        bottom = Math.min(bitmap.getHeight() - 1, bottom);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
        return resize(cropped, targetWidth);
    }

    /** Returns 1 when the lower third holds a band of text rows (the machine-readable zone), else 0. */
    int detectMrz(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] lum = luminance(bitmap);
        int first = -1, last = -1, rows = 0;
        for (int y = h * 2 / 3; y < h; y++) {
            int dark = 0;
            for (int x = 0; x < w; x++) {
                if (lum[y * w + x] < 100) dark++;
            }
            if (dark * 10 >= w && dark * 10 <= w * 6) {
                if (first < 0) first = y;
                last = y;
                rows++;
            }
        }
        if (rows * 50 < h) {
            return 0;
        }
        region = new Point[]{new Point(0, first), new Point(w - 1, first), new Point(w - 1, last), new Point(0, last)};
        return 1;
    }

    String getCvmlVersion() {
        return "1.0";
    }

    /** 1 with no saturated pixel, falling to 0 when a tenth of the image is saturated. */
    float glare(Bitmap bitmap) {
        int[] lum = luminance(bitmap);
        int saturated = 0;
        for (int l : lum) {
            if (l >= 250) saturated++;
        }
        float share = (float) saturated / lum.length;
        return Math.max(0f, 1f - 10f * share);
    }

    /** Variance v of the Laplacian of the luminance, as v / (v + 100): 0 for a flat image, towards 1 for sharp edges. */
    float sharpness(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 3 || h < 3) {
            return 0f;
        }
        int[] lum = luminance(bitmap);
        double sum = 0;
        double squares = 0;
        int n = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int lap = lum[i - 1] + lum[i + 1] + lum[i - w] + lum[i + w] - 4 * lum[i];
                sum += lap;
                squares += (double) lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        double variance = squares / n - mean * mean;
        return (float) (variance / (variance + 100));
    }

    /**
     * Raw: per thousand horizontal pixel triples, those alternating by more than the contrast
     * (the stripes of a photographed screen); normalized: 100 without such stripes, down to 0.
     */
    Pair<Integer, Integer> moire(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] lum = luminance(bitmap);
        long alternating = 0;
        long triples = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int a = lum[i] - lum[i - 1];
                int b = lum[i + 1] - lum[i];
                if (Math.abs(a) > CONTRAST && Math.abs(b) > CONTRAST && (a > 0) != (b > 0)) alternating++;
                triples++;
            }
        }
        int raw = triples == 0 ? 0 : (int) (alternating * 1000 / triples);
        return new Pair<>(Math.max(0, 100 - raw / 5), raw);
    }

    Bitmap resize(Bitmap bitmap, int targetWidth) {
        int targetHeight = Math.max(1, Math.round((float) bitmap.getHeight() * targetWidth / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
    }

    /** Black and white at the mean luminance. */
    Bitmap threshold(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] lum = luminance(bitmap);
        long sum = 0;
        for (int l : lum) sum += l;
        int mean = (int) (sum / lum.length);
        int[] out = new int[lum.length];
        for (int i = 0; i < lum.length; i++) {
            out[i] = lum[i] > mean ? Color.WHITE : Color.BLACK;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** SHA-256 of the saved image file. */
    byte[] sign(NorrilinImage image) throws IOException {
        try (InputStream in = new FileInputStream(image.path)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** True when the signature written next to the image matches the image file. */
    boolean verify(NorrilinImage image) throws IOException {
        File signature = image.signatureFile();
        if (!signature.exists()) {
            return false;
        }
        byte[] stored = java.nio.file.Files.readAllBytes(signature.toPath());
        return Arrays.equals(stored, sign(image));
    }

    void release() {
        region = null;
    }
}
