/*
 * Base layout modifier that fixes all four intrinsic-size queries and routes each to one
 * CounterSource method: min width to wrapIndex, min height to nextIndex, max width to clampIndex
 * and max height to previousIndex. Subclasses cannot override these.
 */
package app.core

abstract class IntrinsicModifier : LayoutModifier {
    final override fun LayoutDirectionScope.minIntrinsicWidth(
        measurable: CounterSource,
        height: Int,
    ): Int = measurable.wrapIndex(height)

    final override fun LayoutDirectionScope.minIntrinsicHeight(
        measurable: CounterSource,
        width: Int,
    ): Int = measurable.nextIndex(width)

    final override fun LayoutDirectionScope.maxIntrinsicWidth(
        measurable: CounterSource,
        height: Int,
    ): Int = measurable.clampIndex(height)

    final override fun LayoutDirectionScope.maxIntrinsicHeight(
        measurable: CounterSource,
        width: Int,
    ): Int = measurable.previousIndex(width)
}
