/*
 * Text span that applies one typeface both when measuring and when drawing, so measured widths
 * match the drawn glyphs.
 */
package app.core

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan2(
    private val typeface: Typeface
) : MetricAffectingSpan() {
    
    override fun updateDrawState(ds: TextPaint) {
        ds.typeface = typeface
    }
    
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
