/*
 * Derives a Typeface from a base typeface, using the given weight and italic flag.
 */
package app.core

import android.graphics.Typeface

object TypefaceFactory {
    fun createTypeface(typeface: Typeface, finalFontWeight: Int, finalFontStyle: Boolean): Typeface {
        return Typeface.create(typeface, finalFontWeight, finalFontStyle)
    }
}
