/*
 * Wraps an IndexValue in Compose MutableState and reports its value field as the index; predicate
 * is only stored.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ValueState(index: IndexValue, val predicate: (IndexValue) -> Boolean) : IndexedState {
    val state: MutableState<IndexValue> = mutableStateOf(index)
    override fun getIndex(): Int {
        return state.value.value
    }
}
