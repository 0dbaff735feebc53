/*
 * Returns the measurable's nextIndex result for the given integer.
 */
package app.core

object IntrinsicSizeFunction4 : (IntrinsicMeasurable, Int) -> Int {
    override fun invoke(p1: IntrinsicMeasurable, p2: Int): Int {
        return p1.nextIndex(p2)
    }
}
