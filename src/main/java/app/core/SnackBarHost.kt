/*
 * Declares the host for on-screen messages. A SnackBarContext bundles the window, the view to show
 * in, the resources and a status-bar flag, and it is handed over through setContext or
 * updateContext. The show methods then display plain text, string resources, formatted resources,
 * pending snackbars or errors.
 */
package app.core

import android.content.res.Resources
import android.view.View
import android.view.Window

interface SnackBarHost {

    data class SnackBarContext(
        val window: Window,
        val displayIn: View,
        val resources: Resources,
        val statusBar: Boolean
    )

    fun updateContext(context: SnackBarContext)
    fun dismiss()
    fun setContext(context: SnackBarContext)
    /**
     * By default a message is SUCCESS level, shown as a dialog, with no title or action.
     */
    fun showMessage(
        message: String,
        type: MessageLevel = MessageLevel.SUCCESS,
        showAsDialog: Boolean = true,
        title: String? = null,
        action: (() -> Unit)? = null
    )

    fun show2(snackBar: PendingSnackbar)
    fun showMessageResource(
        resource: Int
    )
    /**
     * Because formatParams follows the defaulted type, positional callers must pass a type before
     * any format arguments.
     */
    fun showFormattedMessage(
        message: Int,
        type: MessageLevel = MessageLevel.SUCCESS,
        vararg formatParams: Any
    )

    fun showError(error: Throwable)
}
