/*
 * Forces the lines it covers to a fixed pixel height by rescaling the font metrics.
 */
package app.core

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil

class FixedLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt
    ) {
        val fontHeight = fm.descent - fm.ascent
        // Empty or inverted metrics are left as they are, which avoids dividing by zero.
        if (fontHeight <= 0) return

        // Descent scales by height/fontHeight, so ascent -8, descent 2 and height 20 give descent
        // 4 and ascent -16.
        fm.descent = ceil(fm.descent.toDouble() * (height * 1.0f / fontHeight)).toInt()
        fm.ascent = fm.descent - height
    }
}
