/*
 * Draw callback that renders the scope's existing content first, then draws the painter on top of
 * it.
 */
package app.core

public class DrawContentAction(
    public val painter: Painter
): LambdaBase(1), Function1 {
    override fun invoke(o1: Any?): Any? {
        val ry = o1 as ContentDrawScope

        ry.drawContent()
        painter.draw(ry)

        return Unit
    }
}
