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
     * By default a message is INFO level, shown as a dialog, with no title or action.
     */
    fun showMessage(
        message: String,
        type: MessageLevel = MessageLevel.INFO,
        showAsDialog: Boolean = true,
        title: String? = null,
        action: NoArgAction<Unit>? = null
    )

    fun show2(snackBar: PendingSnackbar)
    fun showMessageResource(
        resource: Int
    )
    /**
     * formatParams follows a defaulted parameter, so Kotlin callers must name it or also pass
     * type.
     */
    fun showFormattedMessage(
        message: Int,
        type: MessageLevel = MessageLevel.INFO,
        vararg formatParams: Any
    )

    fun showError(error: Throwable)
}
