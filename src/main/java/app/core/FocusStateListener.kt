/*
 * Wraps a focus callback so that it runs only when the focus state differs from the stored one,
 * and saves the new state before calling it.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateListener(private val state: MutableState<FocusState>, private val  listener: Function1<FocusState, Unit>): Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        if (state.value != focusState) {
            state.value = focusState
            listener.invoke(focusState)
        }
    }

}
