/*
 * Builds the modifier chain for a scrollable container during composition: it remembers an
 * overscroll controller and a coroutine scope, then chains semantics, axis clipping, scrollable
 * gesture handling and a layout modifier that applies the scroll position. The replaceable group
 * start and end calls must stay balanced and in this order on every composition, or the remembered
 * slots shift.
 */
package app.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import kotlin.coroutines.EmptyCoroutineContext

class ScrollableModifierFactory(
    val vertical: Boolean,
    val state: ScrollPositionState,
    val enabled: Boolean,
    val flingBehavior: FloatValueSuspender,
    val reverseScrolling: Boolean,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1641237764)
        val overScrollController = OverscrollControllers.remember(composer)
        composer.startReplaceableGroup(-723524056)
        composer.startReplaceableGroup(-3687241)
        // The scope is created only while the slot still holds Composer.Empty, on first
        // composition; later compositions reuse the stored holder, so the scope lives as long as
        // this call's place in composition.
        var remembered = composer.rememberedValue()
        if (remembered == Composer.Empty) {
            val scope = CompositionScopes.createCoroutineScope(EmptyCoroutineContext, composer)
            val holder = CoroutineScopeHolder(scope)
            composer.updateRememberedValue(holder)
            remembered = holder
        }
        composer.endReplaceableGroup()
        val coroutineScope = (remembered as CoroutineScopeHolder).coroutineScope
        composer.endReplaceableGroup()

        // Gesture direction passed to scrollable is the inverse of reverseScrolling, except for
        // horizontal scrolling in RTL, where reverseScrolling passes as is; vertical with no
        // reverse gives true, horizontal RTL gives false.
        val result = SemanticsModifiers.semantics(
            Modifier,
            false,
            ScrollableFocusModifier(enabled, reverseScrolling, vertical, state, coroutineScope)
        )
            .then(if (vertical) ClipModifiers.verticalScrollClip else ClipModifiers.horizontalScrollClip)
            .then(
                ScrollableModifiers.scrollable(
                    Modifier,
                    state,
                    if (vertical) Orientation.Vertical else Orientation.Horizontal,
                    overScrollController,
                    enabled,
                    if (composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl && !vertical) reverseScrolling else
                        !reverseScrolling,
                    flingBehavior,
                    state.interactionSource,
                )
            )
            .then(ScrollingLayoutModifier(state, reverseScrolling, vertical, overScrollController))
        composer.endReplaceableGroup()
        return result
    }
}
