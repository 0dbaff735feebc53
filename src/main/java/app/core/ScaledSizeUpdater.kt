/*
 * Multiplies each incoming size by scale and writes the result to the Compose state only when its
 * width or height differs. For example, with scale 2, a size of 100×50 becomes 200×100.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

class ScaledSizeUpdater(
    private val scale: Float,
    private val sizeState: MutableState<Size>
) : (Size) -> Unit {
    override fun invoke(size: Size) {
        val targetWidth: Float = size.width * scale
        val targetHeight: Float = size.height * scale
        if (sizeState.value.width != targetWidth ||
            sizeState.value.height != targetHeight
        ) {
            sizeState.value = Size(
                targetWidth,
                targetHeight
            )
        }
    }
}
