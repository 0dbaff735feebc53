package app.core

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.SystemFontFamily

/**
 * Base type of the font families; holds the generic families as constants.
 */
abstract class FontFamilies(flag: Boolean) {
    /**
     * Companion members are created once, when the companion initialises; the four generic
     * families differ only in their name string.
     */
    companion object {
        /**
         * Always null.
         */
        val DEFAULT: FontFamilies? = null

        /**
         * The default font family.
         */
        val defaultFontFamily: SystemFontFamily = FontFamily.Default

        /**
         * Generic sans-serif font family.
         */
        val sansSerif: GenericFontFamily = FontFamily.SansSerif

        /**
         * Generic serif font family.
         */
        val serif: GenericFontFamily = FontFamily.Serif

        /**
         * Generic monospace font family.
         */
        val monospace: GenericFontFamily = FontFamily.Monospace

        /**
         * Generic cursive font family.
         */
        val cursive: GenericFontFamily = FontFamily.Cursive
    }
}
