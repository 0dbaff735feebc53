package app.core

import androidx.compose.runtime.mutableStateOf

import android.os.SystemClock
import kotlin.math.max
import kotlin.math.min

/**
 * A [Painter] that draws two painters on top of each other with a crossfade animation.
 */
class CrossfadePainter(
  private var from: Painter?,
  private val to: Painter?,
  private val scale: Scale,
  private val durationMillis: Int,
  private val reverse: Boolean,
) : Painter() {

  /**
   * Once set, ended never resets; every later draw shows only `to` at full alpha.
   */
  private var ended = false
  private val frameCount = mutableStateOf(0)
  /**
   * -1 means not started, so the fade is timed from the first draw, not from construction.
   */
  private var startTimeMillis = -1L
  private val alphaState = mutableStateOf(1f)
  private val colorFilterState = mutableStateOf<ColorFilter?>(null)

  private val alpha: Float
    get() = alphaState.value

  override fun applyAlpha(alpha: Float): Boolean {
    alphaState.value = alpha
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    colorFilterState.value = colorFilter
    return true
  }

  /**
   * The size is the larger width and height of the two painters, and a missing painter counts as
   * zero. If either size is Unspecified, the result is Unspecified.
   */
  override val intrinsicSize: PackedSize
    get() {
      val fromSize = from?.intrinsicSize ?: PackedSize.ZERO
      val toSize = to?.intrinsicSize ?: PackedSize.ZERO
      return if (fromSize != PackedSize.Unspecified && toSize != PackedSize.Unspecified) {
        AppHelper.toPackedSize(
          width = max(fromSize.width, toSize.width),
          height = max(fromSize.height, toSize.height)
        )
      } else {
        PackedSize.Unspecified
      }
    }

  override fun DrawScope.onDraw() {
    if (ended) {
      drawPainter(to, alpha)
      return
    }

    // Save the first time the animation started.
    val now = SystemClock.uptimeMillis()
    if (startTimeMillis == -1L) {
      startTimeMillis = now
    }

    // Calculate how far into the animation we are.
    val fraction = (now - startTimeMillis) / durationMillis.toFloat()
    val clampedFraction = fraction.coerceIn(0f, 1f)
    val toAlpha = alpha * clampedFraction
    // In reverse, `from` fades out as `to` fades in, and the two always add up to alpha. Otherwise
    // `from` stays fully drawn underneath.
    val fromAlpha = if (reverse) alpha - toAlpha else alpha

    ended = clampedFraction >= 1f

    // Draw each painter.
    drawPainter(from, fromAlpha)
    drawPainter(to, toAlpha)

    if (ended) {
      // Dropping `from` releases it; later draws take the ended path.
      from = null
    } else {
      frameCount.value++
    }
  }

  private fun DrawScope.drawPainter(
    painter: Painter?,
    alpha: Float,
  ) {
    // Nothing to draw without a painter or while fully transparent.
    if (painter == null || alpha <= 0f) return

    val dstSize = size
    val srcSize = painter.intrinsicSize
    // Scale the painter to the draw area only when both sizes are known and not empty.
    val drawSize = if (srcSize != PackedSize.Unspecified && !isEmpty(srcSize) &&
      dstSize != PackedSize.Unspecified && !isEmpty(dstSize)
    ) {
      // For a 100x50 source in a 200x200 area, FILL uses 4 and draws 400x200, while FIT uses 2 and
      // draws 200x100.
      val widthPercent = dstSize.width / srcSize.width
      val heightPercent = dstSize.height / srcSize.height
      val multiplier = when (scale) {
        Scale.FILL -> max(widthPercent, heightPercent)
        Scale.FIT -> min(widthPercent, heightPercent)
      }
      AppHelper.toPackedSize(
        width = srcSize.width * multiplier,
        height = multiplier * srcSize.height
      )
    } else {
      dstSize
    }

    if (dstSize != PackedSize.Unspecified && !isEmpty(dstSize)) {
      // Center the painter inside the draw area.
      val left = (dstSize.width - drawSize.width) / 2f
      val top = (dstSize.height - drawSize.height) / 2f
      inset(left, top, left, top) {
        with(painter) {
          draw(drawSize, alpha, colorFilterState.value)
        }
      }
    } else {
      with(painter) {
        draw(drawSize, alpha, colorFilterState.value)
      }
    }
  }

}
