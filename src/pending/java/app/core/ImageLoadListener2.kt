/*
 * Image request callbacks: choose a decoder, receive a nullable bitmap with a full-image flag, or
 * get an error code.
 */
package app.core

import android.graphics.Bitmap

interface ImageLoadListener {
    fun provideDecoder(request: ImageRequest): DecoderFactory
    fun onImageLoaded(request: ImageRequest, bitmap: Bitmap?, isFullImage: Boolean)
    fun onError(code: Int)
}
