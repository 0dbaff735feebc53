/*
 * Compose helpers for the screens: a top app bar whose navigation slot is a back-arrow button, and
 * a converter from HTML text to an AnnotatedString. The converter parses the markup with
 * HtmlCompat, copies its plain text, and then puts each bold, italic or bold-italic StyleSpan back
 * as a SpanStyle over the same range.
 */
package app.core

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat

/** The Compose screens' top bar: [content] as its title, a back arrow that calls [onNavigationClick]. */
@Composable
fun AppTopBar(content: @Composable () -> Unit, onNavigationClick: () -> Unit) {
    TopAppBar(
        title = content,
        navigationIcon = {
            IconButton(onClick = onNavigationClick) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
        }
    )
}

/** A string with HTML markup as styled text: its bold and italic parts keep their style. */
fun toAnnotatedString(html: String): AnnotatedString {
    // Legacy mode parses the markup into a Spanned. Its toString() drops every span, so the styles
    // are added back below by offset.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        append(spanned.toString())
        // The offsets match because the whole plain text was appended first. For example,
        // "<b>Hi</b> you" gives the text "Hi you" with a bold span over 0..2.
        spanned.getSpans(0, spanned.length, StyleSpan::class.java).forEach { span ->
            val style = when (span.style) {
                // Spans with any other style return from this iteration and leave their range
                // unstyled.
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                else -> return@forEach
            }
            addStyle(style, spanned.getSpanStart(span), spanned.getSpanEnd(span))
        }
    }
}
