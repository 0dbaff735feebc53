/*
 * Draws a single horizontal line along the bottom edge of the area it is invoked on, as a drawing
 * callback.
 */
package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindBorder(
    val strokeWidth: Float,
    val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // The stroke width is scaled by density, so 1 at density 2 draws 2 pixels.
            val borderSize = density * strokeWidth
            // A stroke is centred on its line, so raising it by half its width keeps it inside the
            // bounds.
            val height = size.height - borderSize / 2
            drawLine(
                color = color,
                start = Offset(
                    x = 0F,
                    y = height
                ),
                end = Offset(
                    x = size.width,
                    y = height
                ),
                strokeWidth = borderSize
            )
        }
    }
}
