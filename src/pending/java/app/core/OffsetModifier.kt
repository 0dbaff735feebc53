/*
 * Layout modifier that measures its child with the incoming constraints, keeps the child's size,
 * and places the child shifted by x and y rounded to pixels. With rtlAware the offset follows
 * layout direction, so x mirrors in right-to-left layouts. Otherwise the offset is absolute.
 * Equality and hashing use only x, y and rtlAware, so the inspector callback never affects them.
 */
package app.core

internal class OffsetModifier(
    val x: Dp,
    val y: Dp,
    val rtlAware: Boolean,
    inspectorInfo: Function1<InspectorInfo, Unit>
) : CallbackHolder2(inspectorInfo), LayoutModifier {
    /**
     * The child is measured once and this node reports the child's own width and height. The
     * offset therefore moves content without resizing the node, and an offset beyond the available
     * space draws the child past this node's edges.
     */
    override fun l(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Each Dp is converted with the scope's density, so x = 4.dp at density 2 places the child
        // 8 px across.
        return scope.layout(placeable.width, placeable.height) {
            if (rtlAware) {
                // placeRelative mirrors x when the layout direction is right-to-left.
                placeable.placeRelative(
                    scope.run { x.roundToPx() },
                    scope.run { y.roundToPx() }
                )
            } else {
                // place applies x as given, whatever the layout direction.
                placeable.place(
                    scope.run { x.roundToPx() },
                    scope.run { y.roundToPx() }
                )
            }
        }
    }

    override fun toString(): String {
        return "OffsetModifier(x=" + x + ", y=" + y + ", rtlAware=" + rtlAware + ')'
    }

    override fun hashCode(): Int {
        // Folds the same three fields that equals compares with the multiplier 31, so equal
        // instances hash alike.
        return ((x.hashCode() * 31) + y.hashCode()) * 31 + rtlAware.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Any value that is not an OffsetModifier, null included, is unequal.
        val rj = other as? OffsetModifier ?: return false
        return (x == rj.x) && (y == rj.y) && rtlAware == rj.rtlAware
    }

    override fun M(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return super.M(scope, measurable, height)
    }

    override fun k0(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int): Int {
        return super.k0(scope, measurable, width)
    }

    override fun D(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return super.D(scope, measurable, height)
    }

    override fun z(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int): Int {
        return super.z(scope, measurable, height)
    }

    override fun <R> h0(initial: R, operation: Function2<R, Modifier.Element, R>): R {
        return super.h0(initial, operation)
    }

    override fun <R> r(initial: R, operation: Function2<Modifier.Element, R, R>): R {
        return super.r(initial, operation)
    }

    override fun v(predicate: Function1<Modifier.Element, Boolean>): Boolean {
        return super.v(predicate)
    }

    override fun Z(other: Modifier): Modifier {
        return super.Z(other)
    }
}
