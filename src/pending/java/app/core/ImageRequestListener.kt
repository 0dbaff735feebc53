/*
 * A listener that writes image results into an ImageStateHolder's state, mapping the drawable
 * through ImageMapper.
 */
package app.core

import android.graphics.drawable.Drawable
import app.core.ds6

internal class ImageRequestListener(
    private val stateHolder: ImageStateHolder,
) : ds6 {

    override fun f(drawable: Drawable?) {
        // A null drawable still produces Success, which then holds null instead of a mapped image.
        stateHolder.state.value = ImageState.Success(
            drawable?.let { image -> ImageMapper.map(drawable = image) }
        )
    }

    override fun d(result: Drawable) {
    }

    override fun e(drawable: Drawable?) {
    }
}
