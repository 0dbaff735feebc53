/*
 * Draw modifier that hands each ContentDrawScope2 to drawCallback; two instances are equal, and
 * hash alike, exactly when their callbacks are equal, so inspectorInfo plays no part in equality.
 */
package app.core

internal class DrawWithContentModifier2(
    private val drawCallback: Function1<ContentDrawScope2, Unit>,
    inspectorInfo: Function1<ComposeScope, Unit>
) : CallbackHolder2(inspectorInfo), DrawModifier2 {
    override fun attach(scope: ContentDrawScope2) = drawCallback.invoke(scope)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DrawWithContentModifier2) return false

        return drawCallback == other.drawCallback
    }

    override fun hashCode(): Int = drawCallback.hashCode()
}
