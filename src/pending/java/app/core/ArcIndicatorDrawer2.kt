/*
 * Draw callback that, for a positive size, builds a horizontal band from the padding and the
 * layout direction. The band is centred vertically on zero with height jc6.c(size), and its edges
 * are mirrored for right-to-left layouts.
 */
package app.core

import app.core.jc6
import app.core.jp4
import app.core.lu6
import app.core.ry0
import app.core.ze3

internal class ArcIndicatorDrawer(
    private val size: Long
) : (ry0) -> Unit {
    override fun invoke(scope: ry0) {
        // The check is also true for NaN, since NaN > 0 is false; in that case only scope.r0()
        // runs.
        if (!(jc6.e(size) > 0F)) {
            scope.r0()
            return
        }
        val padding = (scope.S(jp4.a_4))
        val startLimit = scope.S(lu6.d) - padding
        val strokeWithSpacing = padding * 2 + (jc6.e(size) + startLimit)
        // Example: padding 4, S(lu6.d) 10 and e(size) 20 give startLimit 6 and strokeWithSpacing
        // 34. Ltr spans 6..34, and Rtl with e(b()) 100 spans 66..94, the same width.
        val start = when (scope.layoutDirection) {
            ze3.Ltr -> startLimit
            ze3.Rtl -> jc6.e(scope.b()) - strokeWithSpacing
        }
        val end = when (scope.layoutDirection) {
            ze3.Ltr -> strokeWithSpacing
            ze3.Rtl -> jc6.e(scope.b()) - startLimit
        }
        val strokeWidth = jc6.c(size)
        // Draws the content with the rectangle clipped out, then restores the canvas and the size.
        val drawContext = scope.U()
        val previousSize = drawContext.b()
        drawContext.d().j()
        drawContext.a().a(start, -strokeWidth / 2f, end, strokeWidth / 2f, 0)
        scope.r0()
        drawContext.d().r()
        drawContext.c(previousSize)
    }
}
