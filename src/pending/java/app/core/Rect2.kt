/*
 * An immutable float rectangle given by its four edges. It offers moves, size and centre, and
 * packs points and sizes into Long values.
 */
package app.core

public data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    public fun translate(f: Float, f2: Float): Rect {
        return Rect(left + f, top + f2, right + f, bottom + f2)
    }

    /**
     * Adds the offset's x to both horizontal edges and its y to both vertical edges, so the size
     * is unchanged.
     */
    public fun translateBy(offset: Long): Rect {
        return Rect(Offset.getX(offset) + left, Offset.getY(offset) + top, Offset.getX(offset) + right, Offset.getY(offset) + bottom)
    }

    public val topLeft: Long
        get() {
            return Offset(left, top)
        }

    public val size: Long
        get() {
            return AppHelper.Size(width, height)
        }

    public fun getCenter(): Long {
        // Takes the midpoint of each axis, e.g. left 0 and right 10 gives x 5.
        return Offset(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f)
    }

    public override fun toString(): String {
        return ("Rect.fromLTRB(" + ColorResources.formatFloat(left, 1) + ", " + ColorResources.formatFloat(top, 1) + ", " + ColorResources.formatFloat(right, 1) + ", " + ColorResources.formatFloat(bottom, 1) + ')')
    }

    public companion object {
        public val ZERO: Rect = Rect(0.0f, 0.0f, 0.0f, 0.0f)
    }

    public val width: Float
        get() {
            // Not clamped, so swapped edges give a negative width or height.
            return (right - left)
        }

    public val height: Float
        get() {
            return (bottom - top)
        }
}
