/*
 * Default onTextLayout callback for clickableText that discards the layout result.
 */
package app.core

import androidx.compose.ui.text.TextLayoutResult

internal object ClickableTextNoOpCallback : Function1<TextLayoutResult, Unit> {
    override fun invoke(it: TextLayoutResult) {
    }
}
