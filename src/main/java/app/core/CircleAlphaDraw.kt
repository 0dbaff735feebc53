/*
 * A draw callback that fills the whole draw area with one color and reads the alpha from a State
 * on every draw, so each frame uses the current value.
 */
package app.core

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CircleAlphaDraw(
    private val color: Color,
    private val alpha: State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            color = color,
            alpha = alpha.value,
        )
    }
}
