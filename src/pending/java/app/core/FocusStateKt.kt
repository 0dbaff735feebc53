/*
 * Turns an InteractionSource's interaction stream into a Compose State that stays true while any
 * PlaceholderImpl interaction has not yet been removed by a matching ConfigHolder.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // The effect is keyed on the source, so a new source restarts collection with an empty list.
    // The remembered state keeps its value until the next interaction arrives.
    LaunchedEffect(this) {
        val focusInteractions = mutableListOf<PlaceholderImpl>()
        interactions.collect { interaction ->
            when (interaction) {
                is PlaceholderImpl -> focusInteractions.add(interaction)
                is ConfigHolder -> focusInteractions.remove(interaction.config)
            }
            // For example, two PlaceholderImpl entries followed by one ConfigHolder that removes
            // the first leave one entry, so the state stays true.
            isFocused.value = focusInteractions.isNotEmpty()
        }
    }
    return isFocused
}
