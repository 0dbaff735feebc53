/*
 * Bolds text by splitting on the marker and styling every other part; no other markup is read.
 */
package app.core

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.TextView

/** Shows [markdown] with its **bold** runs in bold. */
fun TextView.setTextMarkdown(markdown: String) {
    val text = SpannableStringBuilder()
    // Parts at odd indexes lie between a pair of markers. For example, "a **b** c" gives ["a ",
    // "b", " c"], and only "b" is bold. An unmatched marker makes the rest of the text bold.
    markdown.split("**").forEachIndexed { index, part ->
        val start = text.length
        text.append(part)
        if (index % 2 == 1) text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, 0)
    }
    setText(text)
}
