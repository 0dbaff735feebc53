/*
 * Tap handler that converts a tap position into a character offset using the latest text layout
 * and passes that offset to onClick.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

class PressPositionHandler(
    private val layoutState: MutableState<TextLayoutResult?>,
    private val onClick: (Int) -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        // A null layout means nothing has been laid out yet, so the tap is dropped.
        layoutState.value?.let { layout ->
            onClick(layout.getOffsetForPosition(it))
        }
    }
}
