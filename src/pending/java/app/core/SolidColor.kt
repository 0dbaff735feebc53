/*
 * Paints with one fixed color and folds the draw-time alpha factor into the color itself, keeping
 * the paint's own alpha at 1.
 */
package app.core

/**
 * A [ShapeDrawer] which paints with a solid [color].
 */
public class SolidColor(
    public val color: Long
) : ShapeDrawer() {

    override fun draw(p: Long, paint: DrawPaint, f: Float) {
        paint.setAlpha(1.0f)
        // A factor of 1 uses the color unchanged. Any other factor scales the color's alpha, so an
        // alpha of 0.8 with f 0.5 gives 0.4.
        paint.setColor(if (f == 1.0f) color else Color2.copy(color, Color2.getAlpha(color) * f))
        // Removes any shader left on the paint from earlier use; the check first avoids a needless
        // set.
        if (paint.getShader() != null) paint.setShader(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColor) return false

        // Equality and hashCode both go through Color2, so they stay consistent.
        if (!Color2.isSameValue(this.color, other.color)) return false

        return true
    }

    override fun hashCode(): Int {
        return Color2.hashOf(color)
    }

    override fun toString(): String {
        return "SolidColor(value=${Color2.describe(color)})"
    }
}
