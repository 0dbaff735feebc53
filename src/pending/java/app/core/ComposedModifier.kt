/*
 * Defines a focusTarget modifier that pairs a focus callback with a remembered FocusState holder
 * inside a FocusModifierNode. Also defines an open composed-modifier element that holds its
 * content lambda.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.focusTarget(
	onFocusEvent: (FocusState) -> Unit
): Modifier = composed(
	inspectorInfo = NoInspectorInfo
) {
	// remember keeps the same state holder across recompositions, while the FocusStateHolder
	// wrapping it is rebuilt on each one.
	val focusState = remember { mutableStateOf<FocusState?>(null) }
	val listener = FocusStateHolder(focusState, onFocusEvent)
	FocusModifierNode(listener, NoInspectorInfo)
}

open class ComposedModifier(
    inspectorInfo: (ComposeScope) -> Unit,
    val content: @Composable Modifier.() -> Modifier,
) : CallbackHolder2(inspectorInfo), Modifier.Element
