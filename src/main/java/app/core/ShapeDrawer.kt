/*
 * Sealed base for drawers that paint with a Long size, a draw style and an alpha.
 */
package app.core

sealed class ShapeDrawer {
    abstract fun draw(size: Long, drawStyle: DrawStyle, alpha: Float)
}
