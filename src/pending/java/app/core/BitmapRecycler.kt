/*
 * On an image load error, if the result's drawable is a BitmapDrawable with a bitmap, calls
 * setValid(bitmap, false) on the reference counter; other drawables are ignored.
 */
package app.core

import android.graphics.drawable.BitmapDrawable

class BitmapRecycler(
    private val referenceCounter: BitmapProcessor
) : ImageLoadListener() {

    override suspend fun onError(result: DrawableSuccessResult) {
        (result.drawable as? BitmapDrawable)?.let { drawable ->
            drawable.bitmap.let {
                if (it != null) {
                    referenceCounter.setValid(it, false)
                }
            }
        }
    }
}
