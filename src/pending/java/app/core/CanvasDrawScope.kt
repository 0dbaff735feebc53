/*
 * Declares a drawing surface that extends Density and exposes its size, center, layout direction
 * and a TimelineHandle canvas, plus operations for rectangles, round rectangles, paths, lines,
 * circles, arcs, images and text. Implementers supply every draw method. Beyond a companion
 * constant, the interface's own code is limited to default argument values and the private helper
 * centerOffset. Several defaults read this scope's size or center when each call is made, so they
 * follow whichever surface receives the call.
 */
package app.core

import androidx.compose.ui.unit.LayoutDirection

interface CanvasDrawScope : Density {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    /**
     * Kept as a Long and read only through SizeHelper, both in centerOffset and in the drawCircle
     * radius default.
     */
    val size: Long
    val center: Long
    val layoutDirection: LayoutDirection
    val canvas: TimelineHandle

    /**
     * Subtracts the offset's x from the width read from size, and its y from the height, then
     * joins the two through AppHelper.toPackedSize. For a width of 100, a height of 50 and an
     * offset of (10, 5), it is built from 90 and 45. Only this interface's default arguments call
     * it.
     */
    private fun centerOffset(size: Long, offset: Long): Long {
        val width = SizeHelper.width(size) - Offset(offset).x
        val height = SizeHelper.height(size) - Offset(offset).y
        return AppHelper.toPackedSize(width, height)
    }

    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        strokeWidth: Float = 0f,
        cap: Int = 0,
        pathEffect: PathEffectSpec? = null,
        alpha: Float = 1f,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    fun drawRoundRect(
        shape: ShapeDrawer,
        color: Long,
        topLeft: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffectSpec?,
        alpha: Float,
        colorFilter: ColorFilterWrapper?,
        blendMode: Int
    )

    fun drawImage(
        image: ImageContent,
        offset: Long = Offset.Zero,
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    /**
     * The center default is computed from the current size and the passed offset, so supplying
     * only offset also shifts center.
     */
    fun drawPath(
        path: ShapeDrawer,
        offset: Long = Offset.Zero,
        center: Long = centerOffset(size, offset),
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    /**
     * The center default derives from end, not start, so changing start alone leaves it unchanged.
     */
    fun drawLine(
        start: Long,
        end: Long = Offset.Zero,
        center: Long = centerOffset(size, end),
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    /**
     * Default radius is half of SizeHelper.minDimension(size): if that returns 120, the radius is
     * 60. Center defaults to the scope's own center.
     */
    fun drawCircle(
        color: Long,
        radius: Float = SizeHelper.minDimension(size) / 2f,
        center: Long = this.center,
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: BaseConfig,
        colorFilter: ColorFilterWrapper?,
        blendMode: Int
    )

    /**
     * srcSize defaults to the image's width and height, and dstSize defaults to srcSize, so when
     * no sizes are given the image is drawn at its source size.
     */
    fun drawImageRect(
        image: ImageContent,
        srcOffset: Long = PackedIntPair.Zero,
        srcSize: Long = SizeFactory.create(image.width, image.height),
        dstOffset: Long = PackedIntPair.Zero,
        dstSize: Long = srcSize,
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3,
        filterQuality: Int = 1
    )

    fun drawText(
        text: TextContent,
        shape: ShapeDrawer,
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )

    /**
     * Uses the same center default as drawPath and adds pathSize, which defaults to PathSize.Zero.
     */
    fun drawPathAt(
        path: ShapeDrawer,
        offset: Long = Offset.Zero,
        center: Long = centerOffset(size, offset),
        pathSize: Long = PathSize.Zero,
        alpha: Float = 1f,
        style: BaseConfig = GlyphRenderer,
        colorFilter: ColorFilterWrapper? = null,
        blendMode: Int = 3
    )
}
