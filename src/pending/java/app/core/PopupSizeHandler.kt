/*
 * Takes the popup content's measured size, stores it on the layout and then repositions the popup.
 */
package app.core

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupLayout

class PopupSizeHandler(
    val popupLayout: PopupLayout
) : Function1<IntSize, Unit> {
    override fun invoke(p1: IntSize) {
        // The size is stored first so that updatePosition works from the new size.
        popupLayout.popupContentSize = p1
        popupLayout.updatePosition()
    }
}
