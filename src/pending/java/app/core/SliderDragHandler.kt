/*
 * Turns a two-coordinate drag callback into slider updates by launching dragSlider in the held
 * scope with one coordinate.
 */
package app.core

import kotlinx.coroutines.launch

class SliderDragHandler(isReversed : Boolean, scope: CoroutineScopeHolder,
                        state: SliderFlags) : (Float,Float) -> Boolean {
    private val scope: CoroutineScopeHolder
    private val state: SliderFlags
    private val isReversed : Boolean

    init {
        this.scope = scope
        this.state = state
        this.isReversed = isReversed
    }

    override fun invoke(x: Float,  y: Float): Boolean {
        // A reversed slider uses y, so for (3f, 7f) the target is 7f, and otherwise it is 3f.
        val targetX = if (isReversed) y else x
        scope.launch { state.dragSlider(targetX) }

        // Returns true immediately, without waiting for the launched dragSlider call.
        return true
    }
}
