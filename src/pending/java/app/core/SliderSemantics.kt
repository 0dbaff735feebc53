/*
 * Fills in a slider's accessibility semantics: an index lookup over the value range, a range value
 * with getter and setter, drag and scroll actions, and a direction. All handlers share the same
 * slider state, and the drag and step handlers also share the coroutine scope.
 */
package app.core

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.coroutines.CoroutineScope

class SliderSemantics(
    private val enabled: Boolean,
    private val reverse: Boolean,
    private val valueRange: ValueHolder<SliderItems>,
    private val state: SliderState,
    private val scope: CoroutineScope,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsPropertyKeys.IndexLookup] = SliderIndexLookup(valueRange)
        val value = RangeSemanticsValue(
            SliderValueGetter(state), SliderValueSetter(state, valueRange), enabled
        )
        if (reverse) {
            receiver.reverseAxisRange = value
        } else {
            receiver.forwardAxisRange = value
        }
        receiver.ApplyDrag(action = SliderDragHandler(reverse, scope, state))
        val valueFunction = SliderStepHandler(state, scope)
        receiver[SemanticsActionKeys.ScrollAction] = SemanticsActionHolder(null, valueFunction)
        // The two components always have opposite signs: reverse gives (-1, 1), otherwise (1, -1).
        val direction = SliderDirection(if (reverse) -1 else 1, if (!reverse) -1 else 1)
        receiver.sliderDirection = direction
    }
}
