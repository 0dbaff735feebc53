/*
 * Pairs an IntOffset Animatable with a plain IntOffset copy, an index, and a Compose visibility
 * flag. Both offsets start from the same initial value, and the flag starts false.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntOffset

internal class TimedVisibility(
    initialTimestamp: IntOffset,
    var index: Int
) {
    val animatable =
        Animatable<IntOffset, AnimationVector2D>(
            initialValue = initialTimestamp,
            typeConverter = IntOffset.VectorConverter,
            visibilityThreshold = null
        )
    /**
     * This is separate from animatable's value, and nothing in this class keeps the two in step.
     */
    var timestamp: IntOffset = initialTimestamp
    /**
     * Because this is Compose state, writes through setVisible recompose whatever reads it.
     */
    val visibleState: MutableState<Boolean> = mutableStateOf(value = false)

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }
}
