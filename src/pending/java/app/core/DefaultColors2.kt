/*
 * Colour source whose scheme follows the base colour's luminance: the light scheme above 0.5, the
 * dark scheme otherwise. contentColor returns the base colour itself.
 */
package app.core

import androidx.compose.runtime.Composable

object DefaultColors2 : ColorSource {

    @Composable
    override fun contentColor(): Long = ColorValue.baseColor.also { Color2.luminance(it) }

    @Composable
    override fun colorScheme(): ColorScheme =
       if (Color2.luminance(ColorValue.baseColor) > 0.5f) {
            ColorSchemes.light
        } else {
            ColorSchemes.dark
        }
}
