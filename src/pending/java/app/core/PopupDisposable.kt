/*
 * Tears down a popup when its DisposableEffect leaves, first the composition, then the lifecycle
 * owner tag, then the popup view from its window.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.window.PopupLayout
import com.we.weshare.R

class PopupDisposable(private val popupLayout: PopupLayout) : DisposableEffectResult {

    override fun dispose() {
        popupLayout.disposeComposition()

        // Remove the lifecycle owner
        popupLayout.setTag(R.id.view_tree_lifecycle_owner, null)

        // Remove the window
        popupLayout.windowManager.removeViewImmediate(popupLayout)
    }
}
