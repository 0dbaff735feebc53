/*
 * Shows a top snackbar, coloured by message level, inside a view registered through attach. attach
 * stores the window, root view, resources and padding flag, and show reads them back; until all
 * three objects are set, show only logs a debug message. The last snackbar created is kept so that
 * dismiss and dismissIfIndefinite can close it later.
 */
package app.core

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.androidadvance.topsnackbar.TSnackbar
import com.we.weshare.R

class SnackbarPresenter : SnackBarPlayer {

    /**
     * Replaced on each show, so both dismiss calls act only on the most recent snackbar.
     */
    private var snackbar: TSnackbar? = null

    private var window: Window? = null

    private var rootView: View? = null

    private var resources: Resources? = null

    private var applyTopPadding = false

    override fun dismissIfIndefinite() {
        // Auto-dismissing snackbars are left to their own timer.
        when (snackbar?.duration) {
            TSnackbar.LENGTH_INDEFINITE -> snackbar?.dismiss()
        }
    }

    override fun attach(window: Window, displayIn: View, resources: Resources, applyTopPadding: Boolean) {
        this.window = window
        this.rootView = displayIn
        this.resources = resources
        this.applyTopPadding = applyTopPadding
    }

    override fun show(message: String, level: MessageLevel, autoDismiss: Boolean, actionText: String?, action: (() -> Unit)?) {
        val window = this.window
        val rootView = this.rootView
        val resources = this.resources
        if (window != null && rootView != null && resources != null) {
            // 3750 ms when auto-dismissing; otherwise the snackbar stays until it is dismissed.
            val duration = if (autoDismiss) 3750 else TSnackbar.LENGTH_INDEFINITE
            // make may return null, in which case nothing is styled or shown and the field becomes
            // null.
            snackbar = TSnackbar.make(rootView, message, duration)?.also { snackbar ->
                snackbar.setActionTextColor(Color.WHITE)
                val snackbarView = snackbar.view
                val color = when (level) {
                    MessageLevel.SUCCESS -> ResourcesCompat.getColor(resources, R.color.success, null)
                    MessageLevel.ERROR -> ResourcesCompat.getColor(resources, R.color.error, null)
                }
                snackbarView?.setBackgroundColor(color)
                val snackText =
                    snackbarView?.findViewById<View>(R.id.snackbar_text) as TextView
                val drawingRect = Rect()
                // The top edge of the visible frame becomes the top padding, which keeps the text
                // below the area above the visible frame.
                window.decorView.getWindowVisibleDisplayFrame(drawingRect)
                if (applyTopPadding) {
                    snackbarView.setPadding(0, drawingRect.top, 0, 0)
                }

                // The action is attached only when both a label and a callback are given.
                if (actionText != null && action != null) {
                    snackbar.setAction(actionText) { action() }
                }

                snackText.maxLines = 4
                snackText.setTextColor(Color.WHITE)

                snackbar.show()
            }
        } else {
            AppLogger2.debug("To be able to show a snackbar first register it in the activity")
        }
    }

    override fun dismiss() {
        snackbar?.dismiss()
    }

}
