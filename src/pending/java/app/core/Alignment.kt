/*
 * Describes how to place content of a given size inside available space, in two dimensions or
 * along one axis. Horizontal also takes the layout direction, so start and end can depend on it;
 * Vertical does not. Horizontal and Vertical are fun interfaces, so a lambda can implement them.
 * The companion supplies presets built from BiasAlignment, where -1, 0 and 1 are the two edges and
 * the centre of an axis.
 */
package app.core

import androidx.compose.ui.unit.LayoutDirection

public interface Alignment {

    public fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long

    public fun interface Horizontal {

        public fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    public fun interface Vertical {

        public fun align(size: Int, space: Int): Int
    }

    public companion object {
        /**
         * Read against the preset names, the first bias is horizontal and the second vertical. For
         * example, bottomStart is (-1, 1) and centerEnd is (1, 0).
         */
        public val topStart: Alignment = BiasAlignment(-1f, -1f)
        public val topCenter: Alignment = BiasAlignment(0f, -1f)
        public val centerStart: Alignment = BiasAlignment(-1f, 0f)
        public val center: Alignment = BiasAlignment(0f, 0f)
        public val centerEnd: Alignment = BiasAlignment(1f, 0f)
        public val bottomStart: Alignment = BiasAlignment(-1f, 1f)
        public val bottomCenter: Alignment = BiasAlignment(0f, 1f)
        public val bottomEnd: Alignment = BiasAlignment(1f, 1f)
        public val top: Vertical = BiasAlignment.Vertical(-1f)
        public val centerVertically: Vertical = BiasAlignment.Vertical(0f)
        public val start: Horizontal = BiasAlignment.Horizontal(-1f)
        public val centerHorizontally: Horizontal = BiasAlignment.Horizontal(0f)
        public val end: Horizontal = BiasAlignment.Horizontal(1f)
    }
}
