/*
 * Exposes Compose interactions as a flow, which PressedStateCoroutine collects.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import androidx.compose.foundation.interaction.Interaction as i63

interface InteractionSource {
    
    val Interaction: Flow<i63>
}
