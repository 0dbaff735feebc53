/*
 * Delegates to previousIndex on the given ImmutableList5 with the given Int.
 */
package app.core

object IntrinsicSizeFunction5 : (ImmutableList5, Int) -> Int {
    override fun invoke(p1: ImmutableList5, p2 : Int): Int
            = p1.previousIndex(p2)
}
