/*
 * Draw callback that draws the node's own content first and then paints the given path with the
 * brush, so the path lies on top.
 */
package app.core

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private class PainterDrawLambda(
    private val painter: Path,
    private val brush: Brush,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawPath(path = painter, brush = brush)
    }
}
