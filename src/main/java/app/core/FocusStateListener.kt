package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusStateListener(private val state: MutableState<FocusState>, private val  listener: Function1<FocusState, Unit>): Function1<FocusState, Unit> {
    override fun invoke(p1: FocusState) {
        // Only changes are forwarded. An equal status is neither stored nor re-sent.
        if (state.value != p1) {
            state.value = p1
            listener.invoke(p1)
        }
    }

}
