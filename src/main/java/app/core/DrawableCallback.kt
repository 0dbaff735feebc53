package app.core

import android.graphics.drawable.Drawable

/**
 * Receives the drawables for the stages of an image load.
 */
interface DrawableCallback {
    /**
     * Callback invoked when an image has been loaded.
     *
     * @param drawable the loaded drawable
     */
    fun onSuccess(drawable: Drawable)

    /**
     * Callback invoked when an error has occurred during image loading.
     *
     * @param errorDrawable the drawable to be used instead
     */
    fun onError(errorDrawable: Drawable)

    /**
     * Callback invoked right before your requested image is enqueued for load.
     *
     * @param placeHolderDrawable a placeholder drawable
     */
    fun onPlaceholder(placeHolderDrawable: Drawable)
}
