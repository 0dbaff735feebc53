/*
 * Drawing surface interface that covers save and restore, transforms, clipping, and path, shape,
 * image and rect drawing, plus flush and endFrame calls.
 */
package app.core

interface Canvas2 {
    fun save()
    fun drawPath(path: Graphic, paint: DrawStyle)
    fun translate(translateX: Float, translateY: Float)
    fun restore()
    /**
     * filterQuality is 1 when callers leave it out.
     */
    fun drawImage(image: Graphic, filterQuality: Int = 1)
    fun clipRect(rect: Rect2, paint: DrawStyle)
    fun scale(sx: Float, sy: Float)
    /**
     * Offsets and sizes are passed as single Long values rather than pairs of floats.
     */
    fun drawImageRect(image: ImageBitmap2, srcOffset: Long, srcSize: Long, dstOffset: Long, dstSize: Long, paint: DrawStyle)
    fun rotate(degrees: Float)
    fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: DrawStyle)
    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: DrawStyle)
    /**
     * paint is nullable here, unlike every other paint parameter in this interface.
     */
    fun drawImageAt(image: ImageBitmap2, topLeftOffset: Long, paint: DrawStyle?)
    fun flush()
    fun endFrame()
    fun drawCircle(center: Long, radius: Float, paint: DrawStyle)
    fun drawRectColor(left: Float, top: Float, right: Float, bottom: Float, color: Int)
    fun drawRectPaint(left: Float, top: Float, right: Float, bottom: Float, paint: DrawStyle)
    /**
     * Both rect helpers unpack the Rect2 edges in left, top, right, bottom order and pass them to
     * the matching coordinate method, so implementers supply only those methods.
     */
    fun drawRect(rect: Rect2,color: Int) {
        drawRectColor(rect.left,rect.top,rect.right,rect.bottom,color)
    }
    fun drawRectWithPaint(rect: Rect2, paint: DrawStyle) {
        drawRectPaint(rect.left,rect.top,rect.right,rect.bottom,paint)
    }
    fun transform(matrix: FloatArray)
    fun drawLine(p1: Long, p2: Long, paint: DrawStyle)
}
