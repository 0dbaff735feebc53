package app.core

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
        val defaultFontFamily: SystemFontFamily = DefaultFontFamily()

        /**
         * Generic sans-serif font family.
         */
        val sansSerif: GenericFontFamily = GenericFontFamily("sans-serif")

        /**
         * Generic serif font family.
         */
        val serif: GenericFontFamily = GenericFontFamily("serif")

        /**
         * Generic monospace font family.
         */
        val monospace: GenericFontFamily = GenericFontFamily("monospace")

        /**
         * Generic cursive font family.
         */
        val cursive: GenericFontFamily = GenericFontFamily("cursive")
    }
}
