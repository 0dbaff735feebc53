/*
 * Compose effect cleanup. When disposed, it emits an Unfocus paired with the stored Focus
 * interaction and clears the state.
 */
package app.core

import androidx.compose.foundation.interaction.FocusInteraction.Focus as FocusStart
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as FocusEnd
import androidx.compose.foundation.interaction.MutableInteractionSource as FocusSource
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ValueDisposable(
    private val state: MutableState<FocusStart?>,
    private val listener: FocusSource?
) : DisposableEffectResult {
    override fun dispose() {
        val start = state.value
        // Nothing is emitted when no focus is recorded. Resetting the state to null stops a second
        // dispose from emitting again.
        if (start != null) {
            listener?.tryEmit(FocusEnd(start))
            state.value = null
        }
    }
}
