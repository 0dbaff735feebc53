/*
 * Function object passing a measurable and size to clampIndex, returning its result.
 */
package app.core

object IntrinsicSizeLambda4 : Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(measurable: IntrinsicMeasurable, size: Int): Int {
        return measurable.clampIndex(size)
    }
}
