/*
 * Describes a measured layout's size, its alignment lines keyed by TernaryIntOperation, and child
 * placement.
 */
package app.core

interface MeasureResult {
    val alignmentLines: Map<TernaryIntOperation, Int>
    val width: Int
    val height: Int
    fun placeChildren()
}
