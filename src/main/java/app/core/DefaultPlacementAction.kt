/*
 * Positions column children with Arrangement.Top, ignoring layoutDirection and writing each
 * child's offset into outPosition.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

object DefaultPlacementAction : Lambda<Unit>(5), Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {
    override fun invoke(
        totalSize: Int,
        size: IntArray,
        layoutDirection: LayoutDirection,
        density: Density,
        outPosition: IntArray,
    ) {
        with(Arrangement.Top) {
            // For example, totalSize 100 with sizes [10, 20] yields positions [0, 10].
            density.arrange(totalSize, size, outPosition)
        }
    }
}
