/*
 * Turns pointer enter and exit events into hover interactions on the given interaction source
 * while the modifier is enabled. The remembered enter interaction is the shared state: a second
 * enter is skipped while one is active, and an exit is only sent for an active enter. Becoming
 * disabled emits the outstanding exit. Disposal sends the exit with tryEmit because onDispose
 * cannot suspend.
 */
package app.core

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

fun Modifier.interactionSourceModifier(
    interactionSource: MutableInteractionSource,
    enabled: Boolean
): Modifier = composed {
    // Remembered across recompositions so that enters and exits stay paired; null means no hover
    // is active.
    val hoverInteraction = remember { mutableStateOf<HoverInteraction.Enter?>(null) }

    // Emits an enter interaction unless one is already active
    suspend fun emitEnter() {
        if (hoverInteraction.value == null) {
            val enterInteraction = HoverInteraction.Enter()
            interactionSource.emit(enterInteraction)
            hoverInteraction.value = enterInteraction
        }
    }

    // Emits the exit interaction for the active enter interaction, if any
    suspend fun emitExit() {
        hoverInteraction.value?.let { enterInteraction ->
            val exitInteraction = HoverInteraction.Exit(enterInteraction)
            interactionSource.emit(exitInteraction)
            hoverInteraction.value = null
        }
    }

    DisposableEffect(interactionSource) {
        onDispose {
            // `InteractionSource` was changed, or this component left the composition
            hoverInteraction.value?.let { enterInteraction ->
                interactionSource.tryEmit(HoverInteraction.Exit(enterInteraction))
            }
            hoverInteraction.value = null
        }
    }
    LaunchedEffect(enabled) {
        if (!enabled) {
            // Emit the exit interaction if the component becomes disabled
            // while it is hovered.
            emitExit()
        }
    }
    return@composed if (enabled) {
        // pointerInput is keyed on interactionSource, so a new source restarts this event loop.
        Modifier.pointerInput(interactionSource) {
            coroutineScope {
                awaitPointerEventScope {
                    // Runs for as long as pointer input is active; events other than Enter and
                    // Exit are ignored. The emits are launched in the outer coroutineScope because
                    // awaitPointerEventScope restricts which suspend calls can run inside it.
                    while (true) {
                        val event = awaitPointerEvent()
                        when (event.type) {
                            PointerEventType.Enter -> launch { emitEnter() }
                            PointerEventType.Exit -> launch { emitExit() }
                        }
                    }
                }
            }
        }
    } else {
        Modifier
    }
}
