/*
 * Maps a Material palette colour to its content colour, falling back to the ambient
 * LocalContentColor when the colour matches no named slot, and builds palettes from twelve
 * explicit colours. resolveContentColor reads the palette from a static composition local, so it
 * only works during composition.
 */
package app.core

import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * Static local, so providing a new palette recomposes the whole subtree below the provider instead
 * of only the readers.
 */
val defaultColors = staticCompositionLocalOf(DefaultColors)

/**
 * Matches by colour value in declaration order, so shared values resolve to the first slot: if
 * surface equals primary, surface gets onPrimary.
 */
fun Colors.contentColorFor(color: Color): Color = when (color) {
    primary -> onPrimary
    primaryVariant -> onPrimary
    secondary -> onSecondary
    secondaryVariant -> onSecondary
    background -> onBackground
    surface -> onSurface
    error -> onError
    else -> Color.Unspecified
}

/**
 * The Unspecified returned for unknown colours is what triggers the LocalContentColor fallback.
 */
@Composable
@ReadOnlyComposable
fun resolveContentColor(color: Color) = defaultColors.current.contentColorFor(color)
    .takeOrElse { LocalContentColor.current }

/**
 * isLight is always true, whatever colours are passed.
 */
fun createColors(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
): Colors = Colors(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = true,
)
