package app.core

import java.util.Locale

/**
 * @constructor Creates a LocaleSegmenter for analyzing text with the given locale.
 * @param locale the locale handed to the segmenter
 */
internal class LocaleSegmenter(locale: Locale, text: CharSequence) {
    /**
     * Covers the whole text, from 0 to text.length, and is built once at construction.
     */
    val segmenter: CharacterSegmenter = CharacterSegmenter(text, 0, text.length, locale)
}
