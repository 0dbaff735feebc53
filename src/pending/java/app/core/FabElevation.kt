/*
 * Computes a floating action button's elevation from its interactions. One effect collects the
 * interactions still in progress, the newest of them picks a target elevation, and a second effect
 * animates toward that target whenever it changes. The returned State follows the animated value,
 * so readers recompose while it moves.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

/**
 * Elevation of a floating action button that switches between the default, pressed, hovered
 * and focused values depending on the current interaction.
 */
class FabElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp,
) : FloatingActionButtonElevation {

    /**
     * Tracks the interactions of [interactionSource] and animates towards the elevation that
     * belongs to the most recent one.
     */
    @Composable
    override fun elevation(interactionSource: InteractionSource): State<Dp> {
        // Remembered and observable, so each add or remove recomposes and recomputes the target;
        // an end event removes the start object it carries, for example Exit removes its Enter.
        val interactions = remember { mutableStateListOf<Interaction>() }
        // Keyed on the source, so collection restarts when a different source is passed.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is HoverInteraction.Enter -> {
                        interactions.add(interaction)
                    }
                    is HoverInteraction.Exit -> {
                        interactions.remove(interaction.enter)
                    }
                    is FocusInteraction.Focus -> {
                        interactions.add(interaction)
                    }
                    is FocusInteraction.Unfocus -> {
                        interactions.remove(interaction.focus)
                    }
                    is PressInteraction.Press -> {
                        interactions.add(interaction)
                    }
                    is PressInteraction.Cancel -> {
                        interactions.remove(interaction.press)
                    }
                    is PressInteraction.Release -> {
                        interactions.remove(interaction.press)
                    }
                }
            }
        }

        // The newest active interaction wins: hover Enter then Press gives [Enter, Press] and the
        // pressed elevation; after Release only Enter remains, so the target is hovered; an empty
        // list gives the default.
        val interaction = interactions.lastOrNull()
        val target = when (interaction) {
            is PressInteraction.Press -> pressedElevation
            is HoverInteraction.Enter -> hoveredElevation
            is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }
        // Created once with the first target; later targets move it only through the effect below.
        val animatable = remember { Animatable(target, Dp.VectorConverter) }
        // Restarts whenever the target changes, cancelling the animation still running for the
        // previous target.
        LaunchedEffect(target) {
            // Infers the interaction being left by matching the current value against each
            // elevation; a value between them gives null, and equal elevations resolve with
            // pressed first.
            val lastInteraction = when (animatable.value) {
                pressedElevation -> PressInteraction.Press(Offset.Zero)
                hoveredElevation -> HoverInteraction.Enter()
                focusedElevation -> FocusInteraction.Focus()
                else -> null
            }
            animatable.animateElevation(
                from = lastInteraction,
                to = interaction,
                target = target,
            )
        }
        return animatable.asState()
    }
}
