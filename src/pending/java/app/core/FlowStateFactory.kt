/*
 * Declares composable factories that map enabled, focused and an optional interaction source to an
 * observable Color2 state, in primary and secondary variants.
 */
package app.core

import androidx.compose.runtime.Composable

interface FlowStateFactory: BaseFlowStateFactory {
    @Composable
    fun createPrimaryState(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource?): ObservableState<Color2>

    @Composable
    fun createSecondaryState(enabled: Boolean, focused: Boolean, interactionSource: InteractionSource?): ObservableState<Color2>
}
