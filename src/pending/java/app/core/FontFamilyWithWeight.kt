/*
 * Pairs a font family with a text weight, defaulting to TextWeight.Default.
 */
package app.core

data class FontFamilyWithWeight(val fontFamily: FontFamilies, val weight: TextWeight = TextWeight.Default)
