/*
 * Emits a LayoutNode whose children are composed during measurement through a SubcomposeState, and
 * Layout wraps it with a remembered state. Each composition stores the parent context on the state
 * and ties a disposable effect to that state. It also pushes the materialized modifier, measure
 * policy, density, layout direction and view configuration into the node through setters. The
 * state's setRoot runs once when the node is created.
 */
package app.core

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Constraints

@Composable
fun SubcomposeLayout(
    state: SubcomposeState,
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult
) {
    // Assigned on every composition so that subcompositions always use the current parent context.
    state.compositionContext = rememberCompositionContext()
    DisposableEffect(state) { RentalMarkerDisposable(state) }
    val materialized = currentComposer.materialize(modifier)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val viewConfiguration = LocalViewConfiguration.current
    ComposeNode<LayoutNode, Applier<Any>>(
        factory = LayoutNode.Constructor,
        update = {
            init(state.setRoot)
            set(materialized, NodeSetters.SetModifier)
            set(measurePolicy, state.setMeasurePolicy)
            set(density, NodeSetters.SetDensity)
            set(layoutDirection, NodeSetters.SetLayoutDirection)
            set(viewConfiguration, NodeSetters.SetViewConfiguration)
        }
    )
    if (!currentComposer.skipping) {
        // Marks every subcomposed child for recomposition and asks the root to remeasure
        SideEffect {
            state.node?.let { node ->
                for (entry in state.nodeStates) entry.value.forceRecompose = true
                if (node.layoutState != LayoutNode.LayoutState.NeedsRemeasure) node.requestRemeasure()
            }
        }
    }
}

@Composable
fun Layout(modifier: Modifier = Modifier, measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult) {
    SubcomposeLayout(
        state = remember { SubcomposeState(0) },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
