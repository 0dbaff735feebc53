/*
 * Declares how a selection controller starts, drags, updates, sets, clears and ends selections,
 * and exposes current selections keyed by Long ids.
 */
package app.core

internal interface SelectionManager {
    fun getSelections(): Map<Long, TextSelection>
    fun startSelection(layout: LayoutCoordinates, position: Offset, adjuster: SelectionAdjuster)
    fun drag(layout: LayoutCoordinates, from: Offset, to: Offset, updateAnchor: Boolean, adjuster: SelectionAdjuster) : Boolean
    fun select(position: Offset)
    fun updateSelection(selection: Selection) : Selection
    fun setSelection(selection: Selection)
    fun clearSelection()
    fun endSelection(position: Offset)

    /**
     * The anchor is read back as a Long but set from an Offset position.
     */
    fun getAnchor() : Long
    fun setAnchor(position: Offset)
}
