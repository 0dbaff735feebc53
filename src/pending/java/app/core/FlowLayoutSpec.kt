/*
 * Holds one line of placeables, either a row or a column, together with its alignment, padding,
 * spacing and reverse settings. On construction it derives the line's main-axis length and its
 * cross-axis thickness. layoutItems turns these into per-item offsets and a LayoutResult that
 * carries the padding bounds.
 */
package app.core

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

class FlowLayoutSpec(
    val index: Int,
    val items: Array<out PlaceableWithKey>,
    val vertical: Boolean,
    val horizontalArranger: Alignment.Horizontal?,
    val verticalArranger: Alignment.Vertical?,
    val crossAxisAlignment: LayoutDirection,
    val reverse: Boolean,
    val startPadding: Int,
    val endPadding: Int,
    val layoutConfig: LayoutConfig,
    val spacing: Int,
    val span: Long,
    val key: Any?
){
    /**
     * Sum of item lengths along the main axis: heights when vertical, widths otherwise.
     */
    val mainAxisSize = items.sumOf { if (vertical) it.placeable.height else it.placeable.width }
    
    val sizeWithSpacing = mainAxisSize + spacing
    
    /**
     * Thickest item across the axis, or 0 for an empty line.
     */
    val crossAxisSize = items.fold(0) { currentMax, placeable ->
        maxOf(
            currentMax, if (!vertical) placeable.placeable.height else placeable.placeable.width
        )
    }
    
    fun layoutItems(offset: Int, crossAxisOffset: Int, targetSize: Int): LayoutResult {
        val layoutItems = mutableListOf<TimedItem>()
        val targetCrossAxisSize = if (vertical) targetSize else crossAxisOffset
        // When reversed, items are packed against the far end. For example, with size 100, offset
        // 10 and length 30, placement starts at 60.
        var mainAxisOffset = if (reverse) targetCrossAxisSize -  offset - mainAxisSize else offset
        
        // In reverse, items are visited last to first, and each is inserted at index 0, so
        // layoutItems still ends up in the original item order.
        val indices = if (reverse) items.indices.reversed() else items.indices
        for (index in indices) {
            val item = items[index]
            val placeable = item.placeable
            val indexInArray = if (reverse) 0 else layoutItems.size
            
            // requireNotNull throws if the arranger for the cross axis is missing.
            val offset = if (vertical) {
                IntOffset(
                    requireNotNull(horizontalArranger).align(
                        placeable.width,
                        crossAxisOffset,
                        crossAxisAlignment
                    ),
                    mainAxisOffset
                )
            } else {
                IntOffset(
                    mainAxisOffset,
                    requireNotNull(verticalArranger).align(
                        placeable.height,
                        targetSize
                    )
                )
            }
            
            // Advances past the item with no spacing added between items.
            mainAxisOffset += if (vertical) placeable.height else placeable.width
            
            layoutItems.add(
                indexInArray,
                TimedItem(offset, placeable, item.key)
            )
        }
        
        // Reversing swaps the paddings; the start bound sits before zero by the padding.
        val startOffset = -(if (reverse) endPadding else startPadding)
        val endOffset = (if (reverse) startPadding else endPadding) + targetCrossAxisSize
        
        return LayoutResult(
            offset,
            index,
            key,
            mainAxisSize,
            sizeWithSpacing,
            startOffset,
            endOffset,
            vertical,
            layoutItems,
            layoutConfig,
            span
        )
    }
}
