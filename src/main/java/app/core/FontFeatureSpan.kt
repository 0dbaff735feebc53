/*
 * A span that sets the given font feature string on the paint both when text is drawn and when it
 * is measured, so measured widths match what is drawn.
 */
package app.core

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontFeatureSpan(private val fontFeatureSettings: String?) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.apply {
            fontFeatureSettings = this@FontFeatureSpan.fontFeatureSettings
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.apply {
            fontFeatureSettings = this@FontFeatureSpan.fontFeatureSettings
        }
    }
}
