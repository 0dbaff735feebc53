/*
 * Converts a fixed letter spacing into the em-based value TextPaint expects, applying it both when
 * drawing and when measuring so measured width matches drawn text.
 */
package app.core

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

internal class LetterSpacingSpan2(val letterSpacing: Float) : MetricAffectingSpan() {

    fun applyLetterSpacing(paint: TextPaint) {
        val textSize = paint.textSize
        val textScaleX = paint.textScaleX

        val size = textSize * textScaleX
        if (size != 0f) {
            // Divides by the scaled text size, e.g. letterSpacing 2 at textSize 20 and scaleX 1
            // gives 0.1 em; a zero size is skipped to avoid dividing by zero.
            paint.letterSpacing = letterSpacing / size
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyLetterSpacing(textPaint)
    }
}
