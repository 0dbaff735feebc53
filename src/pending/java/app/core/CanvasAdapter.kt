/*
 * Adapts CanvasApi onto the handler of a TimelineHandle, fetched again on each call. Pivoted scale
 * and rotation are wrapped in a translate to the pivot and a translate back, and clipRect shrinks
 * the size read through getOffset and stores it back with setOffset.
 */
package app.core

/**
 * Implementación de la interfaz CanvasApi que adapta DrawScope
 */
class CanvasAdapter(private val drawScope: TimelineHandle) : CanvasApi {
    override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        drawScope.getHandler().drawRectColor(left, top, right, bottom, color)
    }
    
    override fun moveTo(x: Float, y: Float) {
        drawScope.getHandler().translate(x, y)
    }
    
    override fun clipPath(path: GraphicsPath, color: Int) {
        drawScope.getHandler().drawImage(path, color)
    }

    override fun transform(values: FloatArray) {
        drawScope.getHandler().transform(values)
    }

    /**
     * Scales by (translateX, translateY) about the packed point, so that point stays fixed on
     * screen.
     */
    override fun translateBy(translateX: Float, translateY: Float, point: Long) {
        val handler = drawScope.getHandler()
        val bh  = handler
        bh.translate(PackedOffset.getX(point), PackedOffset.getY(point))
        bh.scale(translateX, translateY)
        bh.translate(-PackedOffset.getX(point), -PackedOffset.getY(point))
    }

    /**
     * Example: a 100x50 size with left 10, right 5, top 4 and bottom 6 becomes 85x40, and the
     * origin moves by (10, 4). A negative width or height fails require before anything is stored.
     */
    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float) {
        val handler = drawScope.getHandler()
        val size = SizeFactory.create(
            PackedSize.getWidth(drawScope.getOffset()) - (right + left),
            PackedSize.getHeight(drawScope.getOffset()) - (bottom + top)
        )
        require(PackedSize.getWidth(size) >= 0.0f && PackedSize.getHeight(size) >= 0.0f) {
            "Width and height must be greater than or equal to zero"
        }
        drawScope.setOffset(size)
        handler.translate(left, top)
    }

    override fun rotate(degrees: Float, offset: Long) {
        val handler = drawScope.getHandler()
        handler.translate(PackedOffset.getX(offset), PackedOffset.getY(offset))
        handler.rotate(degrees)
        handler.translate(-PackedOffset.getX(offset), -PackedOffset.getY(offset))
    }
}
