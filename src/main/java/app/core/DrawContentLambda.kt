/*
 * Draw callback that draws the layout's own content and nothing else.
 */
package app.core

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object DrawContentLambda : (ContentDrawScope) -> Unit {
    override fun invoke(contentScope: ContentDrawScope) {
        contentScope.drawContent()
    }
}
