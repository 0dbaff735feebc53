/*
 * Default sizes, paddings, colors and elevations for button surfaces. Each function takes a
 * defaults bitmask in which bit 1 replaces the first value argument with a theme default, bit 2
 * the second, bit 4 the third, and so on. Work is bracketed in composer groups, and every
 * startGroup has its endGroup on the same path, including the nested pairs inside the conditional
 * branches. Colors come from the palette consumed through the composer.
 */
package app.core

import androidx.compose.material.Colors

object SurfaceDefaults {

    /**
     * Horizontal insets are 16 and vertical insets are 8. The second and fourth arguments are read
     * back as top and bottom by iconPadding.
     */
    val contentPadding: Padding =
        Paddings.of(Dimension(16f), Dimension(8f), Dimension(16f), Dimension(8f))

    val minWidth = Dimension(64f)
    val minHeight = Dimension(36f)
    val borderWidth = Dimension(1f)

    /** Horizontal insets of 8 with the vertical insets of [contentPadding]. */
    val iconPadding: Padding = (contentPadding as PaddingImpl).let { padding ->
        Paddings.of(
            Dimension(8f),
            padding.top,
            Dimension(8f),
            padding.bottom
        )
    }

    /**
     * Example: defaults 0b0101 keeps contentColor and disabledContentColor, uses the theme primary
     * as the background, and derives the disabled background.
     */
    fun buttonColors(
        backgroundColor: Long,
        contentColor: Long,
        disabledBackgroundColor: Long,
        disabledContentColor: Long,
        composer: UiComposer,
        changed: Int,
        defaults: Int
    ): ButtonPalette {
        composer.startGroup(2063545420)
        var background = backgroundColor
        if ((defaults and 1) != 0) {
            // The background is resolved first because contentColorFor derives the default content
            // from the final background.
            background = composer.consume(Colors.localPalette).primary()
        }
        val content = if ((defaults and 2) != 0) Colors.contentColorFor(background, composer) else contentColor
        var disabledBackground = disabledBackgroundColor
        if ((defaults and 4) != 0) {
            val palette = Colors.localPalette
            // The disabled background is onSurface at 0.12 alpha, composited over the surface
            // color.
            disabledBackground = UiHelpers.compositeOver(
                ColorValue.copy(composer.consume(palette).onSurface(), 0.12f),
                composer.consume(palette).surface()
            )
        }
        var disabledContent = disabledContentColor
        if ((defaults and 8) != 0) {
            val palette = Colors.localPalette
            val onSurface = composer.consume(palette).onSurface()
            composer.startGroup(-651892877)
            composer.startGroup(-1499253717)
            val tint = composer.consume(ContentTint.local).value
            // the luminance is computed but not used
            if (composer.consume(palette).isLight()) {
                UiHelpers.luminance(tint)
            } else {
                UiHelpers.luminance(tint)
            }
            composer.endGroup()
            composer.endGroup()
            // The disabled content is onSurface at alpha 0.38.
            disabledContent = ColorValue.copy(onSurface, 0.38f)
        }
        // The argument order is enabled background, enabled content, disabled background, disabled
        // content.
        val colors = DefaultButtonPalette(background, content, disabledBackground, disabledContent)
        composer.endGroup()
        return colors
    }

    /**
     * The defaults are 2 for default, 8 for pressed, 0 for disabled and 4 each for hovered and
     * focused, so 0x1F gives all five. The set is remembered in the composer and rebuilt only when
     * a value changed or nothing is stored yet.
     */
    fun elevation(
        defaultElevation: Dimension,
        pressedElevation: Dimension,
        disabledElevation: Dimension,
        hoveredElevation: Dimension,
        focusedElevation: Dimension,
        composer: UiComposer,
        defaults: Int
    ): ElevationSet {
        composer.startGroup(399130879)
        var elevation = defaultElevation
        if ((defaults and 1) != 0) {
            elevation = Dimension(2f)
        }
        var pressed = pressedElevation
        if ((defaults and 2) != 0) {
            pressed = Dimension(8f)
        }
        var disabled = disabledElevation
        if ((defaults and 4) != 0) {
            disabled = Dimension(0f)
        }
        var hovered = hoveredElevation
        if ((defaults and 8) != 0) {
            hovered = Dimension(4f)
        }
        var focused = focusedElevation
        if ((defaults and 0x10) != 0) {
            focused = Dimension(4f)
        }
        val keys = arrayOf<Any>(elevation, pressed, disabled, hovered, focused)
        composer.startGroup(-3685570)
        var anyChanged = false
        // Uses or, not ||, so changed() is called for all five keys on every pass instead of
        // stopping at the first change.
        for (key in keys) {
            anyChanged = anyChanged or composer.changed(key)
        }
        // reuse the remembered set unless one of the keys changed
        var remembered = composer.rememberedValue()
        // EMPTY means nothing has been remembered yet, as on first composition.
        if (anyChanged || remembered === UiComposer.EMPTY) {
            remembered = DefaultElevationSet(elevation, pressed, disabled, hovered, focused)
            composer.updateRememberedValue(remembered)
        }
        composer.endGroup()
        // The slot is assumed to hold a DefaultElevationSet, since only this group stores one.
        val result = remembered as DefaultElevationSet
        composer.endGroup()
        return result
    }

    /**
     * Defaults to a transparent background and primary content. There is no disabled-background
     * argument.
     */
    fun textButtonColors(
        backgroundColor: Long,
        contentColor: Long,
        disabledContentColor: Long,
        composer: UiComposer,
        defaults: Int
    ): ButtonPalette {
        composer.startGroup(1409305054)
        var background = backgroundColor
        if ((defaults and 1) != 0) {
            background = ColorValue.TRANSPARENT
        }
        val content = if ((defaults and 2) != 0) composer.consume(Colors.localPalette).primary() else contentColor
        var disabledContent = disabledContentColor
        if ((defaults and 4) != 0) {
            val onSurface = composer.consume(Colors.localPalette).onSurface()
            composer.startGroup(-651892877)
            composer.startGroup(-1499253717)
            val tint = composer.consume(ContentTint.local).value
            // the luminance is computed but not used
            if (composer.consume(Colors.localPalette).isLight()) {
                UiHelpers.luminance(tint)
            } else {
                UiHelpers.luminance(tint)
            }
            composer.endGroup()
            composer.endGroup()
            disabledContent = ColorValue.copy(onSurface, 0.38f)
        }
        // The background is passed twice, so the disabled background always equals the enabled
        // one.
        val colors = DefaultButtonPalette(background, content, background, disabledContent)
        composer.endGroup()
        return colors
    }
}
