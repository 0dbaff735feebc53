/*
 * Declares the queries and drawing a text paragraph layout exposes: per-offset and per-line
 * geometry, hit testing from positions, intrinsic widths, height and painting to a canvas. It
 * holds no state itself, so every result depends on the implementation.
 */
package app.core

import androidx.compose.ui.text.style.TextDecoration

interface TextParagraph {

    fun getBoundingBox(offset: Int): Rect2

    fun getCursorRect(offset: Int): Rect2

    fun getCursorBounds(offset: Int): LayoutDirection

    fun getLineEnd(lineIndex: Int): Int

    fun getLineForVerticalPosition(vertical: Float): Int

    fun getOffsetAtEdge(offset: Int, isStart: Boolean): Int

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float

    fun getLineBounds(lineIndex: Int): LayoutDirection

    fun getLineForOffset(offset: Int): Int

    val maxIntrinsicWidth: Float

    val minIntrinsicWidth: Float

    fun getLineTop(lineIndex: Int): Float

    /**
     * Shadow and decoration are nullable, so implementations must accept calls with either one
     * absent.
     */
    fun paint(canvas: Canvas2, color: Long, shadow: Shadow2?, decoration: TextDecoration?)

    fun getWordBoundary(offset: Int): Long

    fun getLineRight(lineIndex: Int): Float

    fun getLineHeight(lineIndex: Int): Float

    fun getLineLeft(lineIndex: Int): Float

    fun getPathForRange(start: Int, end: Int): Path

    fun getHeight(): Float

    val textBoxes: List<LayoutDirection>

    fun getOffsetForPosition(position: Long): Int
}
