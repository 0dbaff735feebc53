/*
 * Wraps Compose clickable so callers give only enabled state, click label, role and action; the
 * indication is read from LocalIndication.
 */
package app.core

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

fun Modifier.clickable(enabled: Boolean, name: String, role: Role?, onClick: () -> Unit) = composed {
    // Remembered within composed, so each element keeps one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = enabled,
        onClickLabel = name,
        role = role,
        onClick = onClick
    )
}
