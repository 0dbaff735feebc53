package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * content builds the modifier this element applies. inspectorInfo is handed to the superclass.
 */
open class ComposedModifier(
    inspectorInfo: (ComposeScope) -> Unit,
    val content: @Composable Modifier.() -> Modifier,
) : CallbackHolder2(inspectorInfo), Modifier.Element
