/*
 * Base for drawable content. draw copies alpha, color filter and layout direction into the
 * painter, insets the canvas down to the requested size, and calls the subclass's onDraw. onDraw
 * goes through an offscreen layer when a paint effect is active. A subclass can handle alpha or
 * the filter itself by returning true from applyAlpha or applyColorFilter; otherwise the shared
 * Paint carries the value. The stored values persist between calls, so unchanged values are not
 * applied again.
 */
package app.core

import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {
  var alpha: Float = 1.0f
  var colorFilter: ColorFilterWrapper? = null
  var layoutDirection: LayoutDirection = LayoutDirection.Ltr
  var paint: Paint? = null
  /**
   * Set when alpha or the color filter is applied through paint, which makes draw render inside
   * saveLayer.
   */
  var usesLayer = false

  init {
    // Draw callback forwarding to onDraw; built here but never kept.
    val drawCallback: CanvasDrawScope.() -> Unit = { onDraw(this) }
  }

  abstract fun onDraw(drawScope: CanvasDrawScope)

  fun draw(
    drawScope: CanvasDrawScope,
    sizeValue: Long,
    alphaValue: Float,
    tintFilter: ColorFilterWrapper?
  ) {
    // Reacts only to a change. Example, with applyAlpha returning false: going from 1.0 to 0.5
    // sets the paint alpha to 0.5 and turns the layer on; going back to 1.0 turns it off without
    // creating a paint.
    if (this.alpha != alphaValue) {
      if (!applyAlpha(alphaValue)) {
        if (alphaValue == 1.0f) {
          paint?.setAlpha(alphaValue)
          usesLayer = false
        } else {
          ensurePaint().setAlpha(alphaValue)
          usesLayer = true
        }
      }
      this.alpha = alphaValue
    }
    if (this.colorFilter != tintFilter) {
      if (!applyColorFilter(tintFilter)) {
        // A removed filter is cleared from the paint only when a paint already exists.
        if (tintFilter == null) {
          paint?.setColorFilter(
            null
          )
          usesLayer = false
        } else {
          ensurePaint().setColorFilter(tintFilter)
          usesLayer = true
        }
      }
      this.colorFilter = tintFilter
    }
    val layoutDirection = drawScope.layoutDirection
    // The result of applyLayoutDirection is not used; the new direction is stored either way.
    if (this.layoutDirection != layoutDirection) {
      applyLayoutDirection(layoutDirection)
      this.layoutDirection = layoutDirection
    }
    // Insets the right and bottom edges down to sizeValue: a 100x80 scope with a 60x50 size gives
    // insets of 40 and 30.
    val intrinsicWidth = PackedSize.width(drawScope.size) - PackedSize.width(sizeValue)
    val intrinsicHeight = PackedSize.height(drawScope.size) - PackedSize.height(sizeValue)
    drawScope.canvas.transform.inset(
      0.0f,
      0.0f,
      intrinsicWidth,
      intrinsicHeight
    )
    // Zero alpha, or a zero width or height, skips onDraw, but the inset is still undone below.
    if (alphaValue > 0.0f && PackedSize.width(sizeValue) > 0.0f && PackedSize.height(sizeValue) > 0.0f) {
      if (this.usesLayer) {
        val rect = CommonUtils.rectFromOffsetSize(
          Offset.Companion.Zero,
          sizeOf(
            PackedSize.width(sizeValue),
            PackedSize.height(sizeValue)
          )
        )
        val canvas = drawScope.canvas.drawTarget
        val paintObj = ensurePaint()
        // restore in finally balances saveLayer even if onDraw throws.
        try {
          canvas.saveLayer(rect, paintObj)
          onDraw(drawScope)
        } finally {
          canvas.restore()
        }
      } else {
        onDraw(drawScope)
      }
    }
    // Negates the earlier inset, so the scope leaves draw with its original bounds.
    drawScope.canvas.transform.inset(
      -0.0f,
      -0.0f,
      -intrinsicWidth,
      -intrinsicHeight
    )
  }

  /**
   * Returning true means the subclass applied the value itself, so draw leaves the paint and
   * usesLayer alone.
   */
  open fun applyAlpha(alpha: Float) = false
  open fun applyColorFilter(colorFilter: ColorFilterWrapper?) = false
  open fun applyLayoutDirection(layoutDirection: LayoutDirection) = false
  abstract fun intrinsicSize(): Long

  /**
   * Creates the Paint lazily, once, and reuses it for every later alpha or filter change.
   */
  fun ensurePaint(): Paint {
    return paint ?: DefaultPaint().also { paint = it }
  }
}
