/*
 * Draws annotated text with BasicText and reports the character offset of each tap to onClick.
 * Each layout result from onTextLayout is kept in remembered state. PressPositionHandler reads
 * that state to turn a tap position into an offset, and it ignores taps made before the first
 * layout.
 */
package app.core

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun clickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: Function1<TextLayoutResult, Unit> = ClickableTextNoOpCallback,
    onClick: Function1<Int, Unit>
) {
    // Latest text layout, used to map tap positions to character offsets.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // Keyed on onClick, so passing a new callback restarts the tap detector with that callback.
    // The remembered layoutResult object stays the same across recompositions.
    val pressIndicator = Modifier.pointerInput(onClick) {
        detectTapGestures(
            onTap = PressPositionHandler(layoutResult, onClick)
        )
    }

    // Each layout is stored before the caller's onTextLayout runs, so taps map against the same
    // layout the caller was given.
    BasicText(
        text = text,
        modifier = modifier.then(pressIndicator),
        style = style,
        onTextLayout = { result ->
            layoutResult.value = result
            onTextLayout(result)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
