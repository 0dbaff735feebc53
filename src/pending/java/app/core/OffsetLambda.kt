/*
 * Offset provider that places content horizontally at the held scroll offset, rounded to whole
 * pixels, with y fixed at zero and the density unused.
 */
package app.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class OffsetLambda(val scrollState: OffsetStateHolder) :
    Function1<Density, IntOffset> {
    override fun invoke(it: Density) = IntOffset(scrollState.state.offsetState.value.roundToInt(), 0)
}
