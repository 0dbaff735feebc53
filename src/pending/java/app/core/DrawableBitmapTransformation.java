/*
 * Adapts a Bitmap transformation to Drawables: resize converts the drawable into a Bitmap
 * resource, runs the wrapped transformation on it, and wraps a changed result back as a Drawable
 * resource. The cache key, equality and hash all come from the wrapped transformation alone, so
 * two instances that differ only in the required flag are equal.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class DrawableBitmapTransformation implements ResizeTransformation<Drawable> {
    public final ResizeTransformation<Bitmap> bitmapTransform;
    /**
     * When true, a drawable that cannot be converted makes resize throw IllegalArgumentException;
     * when false, the input resource is returned as it is.
     */
    public final boolean required;

    public DrawableBitmapTransformation(ResizeTransformation<Bitmap> bitmapTransform, boolean required) {
        this.bitmapTransform = bitmapTransform;
        this.required = required;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransform.updateDiskCacheKey(messageDigest);
    }

    @Override
    public Resource<Drawable> resize(Context context, Resource<Drawable> resource, int outWidth, int outHeight) {
        BitmapReusePool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = (Drawable) resource.get();
        Resource<Bitmap> bitmapResource = DrawableBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            Resource<Bitmap> resized = this.bitmapTransform.resize(context, bitmapResource, outWidth, outHeight);
            // If the wrapped transformation returned the very resource it was given, that
            // converted bitmap is recycled and the original drawable resource is returned instead
            // of a new wrapper.
            if (!resized.equals(bitmapResource)) {
                return (Resource<Drawable>) (Resource) LazyBitmapResource.obtain(context.getResources(), resized);
            }
            resized.recycle();
            return resource;
        } else if (!this.required) {
            return resource;
        } else {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableBitmapTransformation) {
            return this.bitmapTransform.equals(((DrawableBitmapTransformation) o).bitmapTransform);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransform.hashCode();
    }
}
