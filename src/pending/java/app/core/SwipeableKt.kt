/*
 * Supplies the pieces of a swipeable modifier that routes drag, nested scroll and mouse wheel
 * input into one ScrollableState. The modifier is composed per element, so its remembered objects
 * belong to that call site. ScrollLogic is rebuilt on each composition and shared through an
 * updated state holder, so the remembered drag state, nested scroll connection and drag-stop
 * handler read the latest orientation, direction, fling and anchors.
 */
package app.core

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo

/**
 * Friction that returns the pixels unchanged, so it absorbs nothing.
 */
internal val identityFriction: PixelConsumer = object : PixelConsumer {
    override fun consume(pixels: Float): Float = pixels
}

/**
 * Default enabled flag, built from a lambda that returns false.
 */
internal val defaultEnabled: DeferredStateFlow<Boolean> = deferredStateOf { false }

/**
 * Returns 0 when [value] already points towards [upperBound], otherwise [value] limited to the
 * distance between the two bounds.
 */
internal fun adjustForBounds(
    value: Float,
    lowerBound: Float,
    upperBound: Float,
): Float {
    var adjustment = 0f
    // bounds is true when value has the same sign as upperBound minus lowerBound, with zero
    // counting as positive; in that case the result is 0.
    val bounds = value < 0 && lowerBound > upperBound || value >= 0 && lowerBound <= upperBound
    if (!bounds) {
        // Otherwise the result is limited to the span. For example, value 5 with lowerBound 10 and
        // upperBound 0 gives 5, value 20 gives 10, and value -20 with bounds 0 and 10 gives -10.
        adjustment = if (kotlin.math.abs(value) < kotlin.math.abs(lowerBound - upperBound)) {
            value
        } else {
            lowerBound - upperBound
        }
    }
    return adjustment
}

internal fun Modifier.swipeable(
    state: ScrollableState,
    orientation: Orientation,
    anchors: OverscrollHandler?,
    enabled: Boolean,
    reverseDirection: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?
) = this.composed(NoInspectorInfo) {
    // Overscroll drawing is attached only when anchors are given; otherwise an empty Modifier is
    // used in its place.
    val overscrollModifier = anchors?.let { Modifier.drawOverscroll(OverscrollDrawLambda(it)) } ?: Modifier
    val scrollIntoView = remember(orientation, state, reverseDirection) {
        ScrollIntoViewModifier(orientation, state, reverseDirection)
    }
    // The scrollable container modifier is applied only while enabled is true.
    val containerModifier = if (enabled) scrollableContainerModifier else Modifier
    val contentModifier = Modifier.then(scrollIntoView).then(overscrollModifier)

    // With no fling behavior given, a spline decay fling based on the current density is used, and
    // remember keys rebuild it when the density changes.
    val fling = flingBehavior ?: run {
        val density = LocalDensity.current
        val decaySpec = remember(density.density) {
            DecayAnimationSpecWrapper(SplineDecaySpec(density))
        }
        remember(decaySpec) { DecayFlingBehavior(decaySpec) }
    }
    // There is one dispatcher per call site, shared by the scroll logic, the drag-stop handler and
    // nestedScroll, so they all dispatch through the same chain.
    val nestedScrollDispatcher = remember { mutableStateOf(NestedScrollDispatcher()) }
    val scrollLogic = rememberUpdatedState(
        ScrollLogic(orientation, reverseDirection, nestedScrollDispatcher, state, fling, anchors)
    )
    // The connection is recreated whenever enabled changes, so it never keeps a stale flag.
    val nestedScrollConnection = remember(enabled) { ScrollNestedScrollConnection(enabled, scrollLogic) }
    // The drag state is created only once; it reaches the current ScrollLogic through the updated
    // state holder.
    val dragState = remember { ScrollDragState(scrollLogic) }

    // Drags start through StartDragImmediately with the current scroll logic. Nested scroll and
    // mouse wheel handling are chained after dragging, and the container modifier comes last.
    contentModifier
        .draggableScroll(
            DragStateProvider(dragState),
            AlwaysDraggable,
            orientation,
            enabled,
            interactionSource,
            StartDragImmediately(scrollLogic),
            DragStartedHandler(null),
            DragStoppedHandler(nestedScrollDispatcher, scrollLogic, null),
            false
        )
        .nestedScroll(nestedScrollConnection, nestedScrollDispatcher.value)
        .mouseScroll(orientation, MouseWheelHandler(state, reverseDirection))
        .then(containerModifier)
}
