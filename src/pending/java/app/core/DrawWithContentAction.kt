/*
 * Draws the layout's own content first, then draws painter at offset and size with brush over it,
 * leaving other options default.
 */
package app.core

class DrawWithContentAction(
    val painter: BrushPaint,
    val offset: Long,
    val size: Long,
    val brush: StrokeStyle,
) : LambdaBase(1), Fn1 {
    override fun invoke(o1: Any?): Any? {
        val ry = o1 as DrawContentScope
        ry.drawContent()
        DrawOps.Defaults.drawWithDefaults(ry, painter, offset, size, 0.0f, brush, null, 0, 104, null)
        return UnitValue.INSTANCE
    }
}
