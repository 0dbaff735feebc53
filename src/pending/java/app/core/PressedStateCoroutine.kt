/*
 * Sets a Boolean state to true while any press is outstanding. h35 interactions are added to a
 * list, i35 and g35 interactions remove the one they reference through a, and after every
 * interaction the state reflects whether the list is non-empty. Example: two h35 followed by one
 * i35 leave it true.
 */
package app.core

import app.core.g35
import app.core.h35
import app.core.i35
import app.core.i63
import app.core.v54

internal suspend fun PressedStateCoroutine(mutableInteractionSource: InteractionSource, pressedState: v54<Boolean>) {
    val pressInteractions = mutableListOf<i63>()
    // collect suspends for as long as the flow keeps running.
    mutableInteractionSource.Interaction.collect { interaction ->
        when (interaction) {
            is h35 -> pressInteractions.add(interaction)
            is i35 -> pressInteractions.remove(interaction.a)
            is g35 -> pressInteractions.remove(interaction.a)
        }
        pressedState.value = pressInteractions.isNotEmpty()
    }
}
