package app.core

import androidx.compose.ui.unit.LayoutDirection

/**
 * Contract for a drawable layer. Content comes in through setContent, and geometry and visual
 * properties through setSize, setPosition, setOutline and updateProperties. The layer can be drawn
 * onto a Canvas2, hit-tested and used to map points.
 */
interface RenderLayer {
  fun setContent(
    canvas: (Canvas2) -> Unit,
    block: () -> Unit
  )

  fun destroy()
  fun setOutline(outline: MutableRect, clip: Boolean)
  /**
   * Size, position, transform origin and points are each passed as one packed Long.
   */
  fun setSize(size: Long)
  fun updateProperties(
    scaleX: Float,
    scaleY: Float,
    alpha: Float,
    translationX: Float,
    translationY: Float,
    shadowElevation: Float,
    rotationX: Float,
    rotationY: Float,
    rotationZ: Float,
    cameraDistance: Float,
    transformOrigin: Long,
    shape: Scheduler2,
    clip: Boolean,
    renderEffect: RenderEffect,
    layoutDirection: LayoutDirection,
    density: Density
  )

  fun setPosition(packedOffset: Long)
  fun invalidate()
  fun draw(canvas: Canvas2)
  fun hitTest(pointOffset: Long): Boolean
  fun mapPoint(point: Long, inverse: Boolean): Long
  fun discard()
}
