/*
 * Paints its whole drawing area with one solid color as a Compose Painter. applyAlpha and
 * applyColorFilter store the values they receive in private fields. onDraw reads those fields on
 * every draw, so the most recently applied values are the ones used. The intrinsic size is
 * unspecified, so the painter fills whatever bounds it is given.
 */
package app.core

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

class ColorPainter(public val color: Color) : Painter() {
    private var alpha2: Float = 1.0f
    private var colorFilter2: ColorFilter? = null
    /**
     * Unspecified, so layouts must size this painter from their own constraints rather than from
     * the painter.
     */
    override val intrinsicSize: Size

    init {
        val size: Size
        size = Size.Unspecified;
        this.intrinsicSize = size;
    }

    /**
     * Returning true tells Painter that this class applies the alpha itself, in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha2 = alpha;
        return true;
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter2 = colorFilter;
        return true;
    }

    /**
     * Equality and the hash look only at the color, so two painters with different applied alpha
     * or filter still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (other !is ColorPainter) {
            return false;
        }
        val other2: ColorPainter = other;
        if (this.color != other2.color) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        return this.color.hashCode();
    }

    override fun toString(): String {
        val colorString: String = this.color.toString();
        return "ColorPainter(color=" + colorString + ')';
    }

    override fun DrawScope.onDraw() {
        val color: Color = this@ColorPainter.color;
        val f: Float = this@ColorPainter.alpha2;
        val colorFilter: ColorFilter? = this@ColorPainter.colorFilter2;
        drawRect(
            color = color,
            alpha = f,
            colorFilter = colorFilter
        );
    }
}
