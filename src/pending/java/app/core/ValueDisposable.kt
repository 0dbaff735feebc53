package app.core

import androidx.compose.runtime.MutableState

class ValueDisposable(
    private val state: MutableState<FocusStart?>,
    private val listener: FocusSource?
) : Disposable3 {
    override fun dispose() {
        val start = state.value
        // Only a pending start emits an end, so repeated dispose calls send nothing.
        if (start != null) {
            listener?.onFocusChange(FocusEnd(start))
            state.value = null
        }
    }
}
