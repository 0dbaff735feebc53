/*
 * Holds Compose state for a transition: a current value and a previous value, both starting at the
 * initial state, plus an enabled flag that setEnabled sets.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TransitionStateHolder<S>(initialState: S) {

    val value: MutableState<S> = mutableStateOf(initialState)
    val previousValue: MutableState<S> = mutableStateOf(initialState)
    private val enabled = mutableStateOf(false)

    fun setEnabled(isEnabled: Boolean) {
        enabled.value = isEnabled
    }
}
