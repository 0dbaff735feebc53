/*
 * Defines two composition locals: a static shadow effect and a Dp that defaults to zero.
 */
package app.core

object ThemeDefaults {
    val defaultCompositionLocal = staticCompositionLocalOf<ShadowEffect> { ShadowAlphaEffect }
    val defaultDp = compositionLocalOf { Dp(0f) }
}
