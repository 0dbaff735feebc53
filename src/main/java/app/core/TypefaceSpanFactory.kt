/*
 * Builds a new TypefaceSpan from the given Typeface on each call.
 */
package app.core

import android.graphics.Typeface
import android.text.style.TypefaceSpan

object TypefaceSpanFactory {
    fun createTypefaceSpan(typeface: Typeface) = TypefaceSpan(typeface)
}
