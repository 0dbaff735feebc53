package app.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.LayoutDirection

/**
 * A scope that exposes [density], [layoutDirection] and [maxSize].
 */
interface DensityScope {

    /**
     * Density provided by the containing scope.
     */
    val density: Density

    /**
     * Layout direction provided by the containing scope, alongside density.
     */
    val layoutDirection: LayoutDirection

    /**
     * The maximum size available for the content.
     */
    val maxSize: Size
}
