/*
 * Measuring scope that composes the content for a key into measurable items.
 */
package app.core

interface ItemListProvider : MeasuringScope {
    fun composeItems(
        key: Any?,
        content: (ComposeContext, Int) -> Unit,
    ): List<MeasurableItem>
}
