/*
 * Each focus change launches a new coroutine in the given scope without cancelling earlier ones,
 * so focus and unfocus work can overlap.
 */
package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Stores the new focus state and launches the matching focus or unfocus work.
class FocusStateChangeHandler(
    val scope: CoroutineScope,
    val isFocused: MutableState<Boolean>,
    val interactions: MutableState<PlaceholderImpl>,
    val focusSource: FocusSource,
    val callback: SuspendTask
) :
    LambdaBase(arity = 1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a FocusState. The stored value is read back on the next line to
        // choose the branch, so the state is written before any work is launched.
        isFocused.value = (p1 as FocusState).isFocused
        if (isFocused.value) {
            scope.launch {
                showFocusEffect(interactions, focusSource, callback)
            }
        } else {
            scope.launch { focusableClearContinuation(interactions, focusSource) }
        }
        return Unit
    }

}
