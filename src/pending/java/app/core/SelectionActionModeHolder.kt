/*
 * Shows and hides a selection menu for a view, with at most one ActionMode at a time. show stores
 * the rectangle and handlers in a shared callback state, then starts the mode or invalidates the
 * running one. hide finishes it and drops the reference, so the next show starts anew.
 */
package app.core

import android.os.Build
import android.view.ActionMode
import android.view.View

class SelectionActionModeHolder(val view: View) : ActionModeController {

    private var actionMode: ActionMode? = null

    // 1 while the menu is shown, 2 while it is hidden
    override var status: Int = 2
        private set

    private val callback = ActionModeState()

    override fun show(
        actionRect: Rect,
        onCopy: () -> Unit,
        onCut: (() -> Unit)?,
        onPaste: (() -> Unit)?,
        onSelectAll: (() -> Unit)?
    ) {
        callback.rect = actionRect
        callback.onCopy = onCopy
        callback.onPaste = onPaste
        callback.onCut = onCut
        callback.onSelectAll = onSelectAll

        if (actionMode == null) {
            status = 1
            // Floating mode on API 23 and later; older versions use the view's plain action mode.
            actionMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActionModeCompat.startFloating(view, FloatingCallbackWrapper(callback), ActionMode.TYPE_FLOATING)
            } else {
                view.startActionMode(ActionModeCallbackAdapter(callback))
            }
        } else {
            actionMode?.invalidate()
        }
    }

    override fun hide() {
        status = 2
        actionMode?.finish()
        actionMode = null
    }

}
