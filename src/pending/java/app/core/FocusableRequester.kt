/*
 * If the state holds a node, emits it wrapped in a ConfigHolder to the optional source and then
 * clears the state; a null state does nothing.
 */
package app.core

import androidx.compose.runtime.MutableState

class FocusableRequester(
    private val focusState: MutableState<PlaceholderImpl?>,
    private val interactionSource: FocusSource?
) {
    suspend fun requestFocus() {
        val placeholderNode = focusState.value
        if (placeholderNode != null) {
            val interaction = ConfigHolder(
                placeholderNode
            )
            interactionSource?.emit(interaction)
            focusState.value = null
        }
    }
}
