/*
 * Composable contract that turns an enabled flag and an interaction source into held content.
 */
package app.core

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable

internal interface ContentBuilder2 {
    @Composable
    fun build(enabled: Boolean, interactionSource: InteractionSource): ValueHolder<ContentModel>
}
