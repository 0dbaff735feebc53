/*
 * Offset callback that returns a vertical-only offset: the sheet's current offset once anchors
 * exist, otherwise the fixed fallback value, rounded to an int and packed with x 0.
 */
package app.core

import kotlin.math.roundToInt

class ScrollOffsetModifier(val scrollState: ModalSheetState, val offsetDp: Float) : (Density) -> PackedIntPair {

    override fun invoke(density: Density): PackedIntPair {
        val actualOffset = if (scrollState.anchors().isEmpty()) {
            offsetDp.roundToInt()
        } else {
            (scrollState.offset.value as Number).toFloat().roundToInt()
        }
        return PackedIntPair(IntPairPacking.pack(0, actualOffset))
    }
}
