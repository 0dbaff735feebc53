/*
 * Draw callback that paints the node's own content first and then paints the outline's path with
 * the brush, so the border sits above the content.
 */
package app.core

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawWithBorder(
    val borderStyle: Outline.Generic,
    val brush: Brush,
) : (ContentDrawScope) -> Unit {

    override fun invoke(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawContent()
        contentDrawScope.drawPath(borderStyle.path, brush)
    }
}
