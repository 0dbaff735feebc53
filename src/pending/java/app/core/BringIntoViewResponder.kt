/*
 * Provides itself as a modifier local under SuspendRect.lazyNoOp and reads its parent responder
 * under that same key. Both lateinit fields must be set, by attachModifierLocals and onUpdate,
 * before await runs. await returns only after both of its child coroutines, the scroll animation
 * and the parent request, complete.
 */
package app.core

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Scrolls [scrollableState] so that a requested rect comes into view, then passes the request
 * on to the parent responder.
 */
internal class BringIntoViewResponder(
    private val orientation: Orientation,
    private val scrollableState: ScrollableState,
    private val reverseDirection: Boolean
) : ModifierLocalConsumer, FeatureFlag<SuspendRect>, SuspendRect, PlacementListener {

    /**
     * Assigned in attachModifierLocals; calling await before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parent: SuspendRect
    private lateinit var layoutCoordinates: LayoutCoordinates

    override val key: ModifierLocal<SuspendRect>
        get() = SuspendRect.lazyNoOp
    override val value: BringIntoViewResponder = this

    override fun attachModifierLocals(scope: ModifierLocalReadScope) = with(scope) {
        parent = scope.current(SuspendRect.lazyNoOp)
    }

    override fun onUpdate(layoutCoordinates: LayoutCoordinates) {
        this.layoutCoordinates = layoutCoordinates
    }

    override suspend fun await(source: Rect2) : Unit = coroutineScope {
        val layout = layoutCoordinates
        val viewportSize = layout.size().toSize()
        val destination = when (orientation) {
            // Only the axis matching orientation moves; the other offset stays 0f.
            Orientation.Vertical -> source.translate(0f, adjustForBounds(source.top, source.bottom, height(viewportSize)))
            Orientation.Horizontal -> source.translate(adjustForBounds(source.left, source.right, width(viewportSize)), 0f)
        }
        launch {
            val difference = when (orientation) {
                Orientation.Vertical -> source.top - destination.top
                Orientation.Horizontal -> source.left - destination.left
            }
            // A reversed direction flips the sign, so a difference of 40f scrolls by -40f.
            scrollableState.animateScrollBy(if (reverseDirection) difference * -1 else difference)
        }
        launch {
            with(parent) {
                // The parent receives the shifted destination, not the original source rect.
                await(transform(destination, layoutCoordinates))
            }
        }
    }

    override fun transform(rect: Rect2, coordinates: LayoutCoordinates) =
        rect.translateBy((layoutCoordinates.positionIn(coordinates, includeMotion = false)).packedValue())
}
