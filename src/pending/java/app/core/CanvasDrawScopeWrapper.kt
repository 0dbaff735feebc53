/*
 * Wraps a CanvasDrawScopeImpl and delegates CanvasDrawScope calls to it. It exposes the wrapped
 * scope's draw context as canvas and its layout direction. drawRoundRect and drawPath forward
 * straight to the wrapped scope. reset works through the chain of PathCache entries held in
 * pathCache.
 */
package app.core

import androidx.compose.ui.unit.LayoutDirection

class CanvasDrawScopeWrapper(
    val canvasDrawScope: CanvasDrawScopeImpl = CanvasDrawScopeImpl()
) : CanvasDrawScope by canvasDrawScope, DrawTransform {

    var pathCache: PathCache? = null

    override val canvas: TimelineHandle
        get() = canvasDrawScope.drawContext

    override val layoutDirection: LayoutDirection
        get() = canvasDrawScope.drawParams.layoutDirection

    fun drawRoundRect(topLeft: Long, size: Long, ra: Long, rb: Long, style: ConfigType, alpha: Float,
                      colorFilter: ColorFilterWrapper?, blendMode: Int) {
        canvasDrawScope.drawRoundRect(topLeft, size, ra, rb, style, alpha, colorFilter, blendMode)
    }

    /**
     * pathCache must be assigned before reset runs, or the !! throws. The canvas handler is read
     * once and passed on to either the next entry or the owner.
     */
    override fun reset() {
        val targetCanvas = canvas.getHandler()
        val current = pathCache!!
        val next = current.next
        // Hand over to the next entry in the chain, or let the owner draw when this is the last one
        if (next != null) {
            next.reset(targetCanvas)
        } else {
            current.owner.draw(targetCanvas)
        }
    }

    fun drawPath(path: Path, color: Long, alpha: Float, style: ConfigType, colorFilter: ColorFilterWrapper?, blendMode: Int) {
        canvasDrawScope.drawPathColored(path, color, alpha, style, colorFilter, blendMode)
    }
}
