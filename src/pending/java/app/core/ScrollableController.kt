/*
 * A contract for handling pointer presses and drags, and for reading the current offset.
 */
package app.core

internal interface ScrollableController {
    fun onPress(event: PointerInput, pass: Boolean)

    fun onDrag(dx: Float, dy: Float, event: PointerInput, pass: Boolean): Boolean

    fun getOffset(): Float
}
