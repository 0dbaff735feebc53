/*
 * Returns true only when PopupLayout.i(popupLayout) and popupContentSize are both non-null.
 */
package app.core

import androidx.compose.ui.window.PopupLayout

class PopupVisibilityCheck(private val popupLayout: PopupLayout) : Function0<Boolean> {
	override fun invoke(): Boolean = PopupLayout.i(popupLayout) != null && popupLayout.popupContentSize != null
}
