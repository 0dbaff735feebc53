/*
 * Attaches a nested-scroll connection, built from a ConnectionSpec, to a modifier through
 * composed.
 */
package app.core

import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.withConnection(
    connectionSpec: ConnectionSpec,
    parentDispatcher: NestedScrollDispatcher? = null,
) = composed(inspectorInfo = NoInspectorInfo) {
    val coroutineScope = rememberCoroutineScope()
    // Without a parent dispatcher, one is created and remembered so it survives recomposition.
    val dispatcher = parentDispatcher ?: remember { NestedScrollDispatcher() }
    // Keyed on all three inputs, so a new ComposedModifier2 is built only when the spec,
    // dispatcher or scope changes.
    remember(connectionSpec, dispatcher, coroutineScope) {
        ComposedModifier2(dispatcher, connectionSpec, coroutineScope)
    }
}
