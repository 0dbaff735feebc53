/*
 * A composable factory that returns a Callback4 for an interaction source, which may be null.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.foundation.interaction.InteractionSource

interface ColorProviderFactory {
    @Composable
    fun provide(interactionSource: InteractionSource?): Callback4
}
