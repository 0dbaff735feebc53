/*
 * A function from Density to Offset that ignores the density and always returns
 * Offset.Unspecified.
 */
package app.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.geometry.Offset

object DefaultColorProvider : Function1<Density, Offset> {
    override fun invoke(density: Density): Offset {
        return Offset.Unspecified
    }
}
