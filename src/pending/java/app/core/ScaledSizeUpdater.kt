package app.core

import androidx.compose.runtime.MutableState

class ScaledSizeUpdater(
    private val scale: Float,
    private val sizeState: MutableState<PackedSize>
) : (PackedSize) -> Unit {
    override fun invoke(size: PackedSize) {
        val targetWidth: Float = size.width * scale
        val targetHeight: Float = size.height * scale
        // Writes only when the scaled size differs, avoiding redundant state updates. For example,
        // 100×50 at scale 1.5 becomes 150×75.
        if (sizeState.value.width != targetWidth ||
            sizeState.value.height != targetHeight
        ) {
            sizeState.value = AppHelper.packedSize(
                targetWidth,
                targetHeight
            )
        }
    }
}
