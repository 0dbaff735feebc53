/*
 * Combines Compose Density unit conversions with a readable layout direction for implementers.
 */
package app.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface LayoutDirectionScope : Density {
    val layoutDirection: LayoutDirection
}
