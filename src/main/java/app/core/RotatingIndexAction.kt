/*
 * Callback that moves an index state to the next item and wraps around after the last one.
 */
package app.core

import androidx.compose.runtime.MutableState

private class RotatingIndexAction(
    private val indexState: MutableState<Int>,
    private val items: Array<Any>
) : () -> Unit {
    override fun invoke() {
        // With 3 items, index 2 becomes 0; an empty array makes the remainder throw.
        indexState.value = (indexState.value + 1) % items.size
    }
}
