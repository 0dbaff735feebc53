/*
 * A character span that sets the paint's underline and strike-through flags from its two
 * constructor values.
 */
package app.core

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeStyle(
    private val underline: Boolean,
    private val strikeThrough: Boolean
) : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = underline
        textPaint.isStrikeThruText = strikeThrough
    }
}
