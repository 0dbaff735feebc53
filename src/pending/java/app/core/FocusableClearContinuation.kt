package app.core

import androidx.compose.runtime.MutableState

// Reports the end of the current focus interaction, if any, and clears it.
suspend fun FocusableContinuation(
    focusState: MutableState<FocusableImpl?>,
    interactionSource: FocusInteractionSource?,
) {
    // Does nothing when nothing is focused; the state is cleared only after the event is emitted.
    focusState.value?.let {
        interactionSource?.emit(UnfocusInteraction(it))
        focusState.value = null
    }
}
