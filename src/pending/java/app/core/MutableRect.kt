/*
 * Mutable float rectangle that can be shrunk in place to its overlap with another box and then
 * checked for emptiness.
 */
package app.core

class MutableRect(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float,
) {
    /**
     * Example: (0,0,10,10) intersected with (5,-5,20,8) becomes (5,0,10,8); boxes that do not
     * overlap leave left >= right or top >= bottom.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = maxOf(left, this.left)
        this.top = maxOf(top, this.top)
        this.right = minOf(right, this.right)
        this.bottom = minOf(bottom, this.bottom)
    }

    /**
     * Zero width or zero height also counts as empty.
     */
    fun isEmpty() = left >= right || top >= bottom

    override fun toString() =
        "MutableRect(${left.toStringAsFixed(1)}, ${top.toStringAsFixed(1)}, " +
                "${right.toStringAsFixed(1)}, ${bottom.toStringAsFixed(1)})"
}
