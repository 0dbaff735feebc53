/*
 * Predicate over NoDisplayItem that accepts every item, so nothing is filtered out.
 */
package app.core

private object AlwaysTrueFilter : (NoDisplayItem) -> Boolean {
    override fun invoke(p1: NoDisplayItem) = true
}
