/*
 * Base image-load listener whose callbacks do nothing by default. Subclasses override only the
 * callbacks they need, and getTarget returns null unless it is overridden.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

public abstract class ImageLoadListener {

    public open fun onStart() {}

    public open suspend fun onResult(result: ImageResult) {}

    public open fun getTarget(): DrawableCallback? {
        return null
    }

    public open fun onBitmapDrawn(drawable: Drawable, bitmap: Bitmap) {
    }

    public open suspend fun onError(result: DrawableSuccessResult) {}
}
