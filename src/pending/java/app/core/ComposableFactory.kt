/*
 * Builds the update lambda for a UI node that materializes the modifier against the current
 * composer and applies it to the node.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal object ComposableFactory {
    /**
     * The modifier is set on the node only when the materialized value changed, inside its own
     * replaceable group.
     */
    fun create(modifier: Modifier): @Composable (SkippableUpdater<ComposeUiNode>.() -> Unit) =
        {
            val materialized = ComposedModifierFactory.materialize(currentComposer, modifier)
            // Replaceable group around the node update
            this.composer.startReplaceableGroup(509942095)
            ComposeHelpers.updateIfChanged(this.composer, materialized, ComposeUiNode.SetModifier)
            this.composer.endReplaceableGroup()
        }
}
