/*
 * Shows a non-cancellable update prompt and keeps a reference to it so that it can be dismissed
 * later.
 */
package app.core

import android.content.Context
import androidx.appcompat.app.AlertDialog as d
import app.core.AlertDialogFactory as DialogFactory
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R

/**
 * Allows showing and dismissing dialog explaining user that new
 * version of the application is available.
 */
open class UpdateDialogController {

    /**
     * Refers to the dialog most recently shown; it is null before any show and after
     * dismissDialog.
     */
    var dialog: d? = null

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Each call stores only the newest dialog, so dismissDialog closes just that one.
     */
    fun showUpdateDialog(context: Context, onConfirmed: () -> Unit) {
        // The options are built with cancellable false and the button action with dismiss false,
        // leaving dismissDialog as this class's way to close it.
        val dialog = DialogFactory.create(context, DialogOptionsForResource(
                    titleRes = R.string.update_dialog_get_latest_version,
                    messageRes = R.string.update_dialog_new_app_version,
                    cancellable = false
            ), DialogActionForResource(
                    titleRes = R.string.update_dialog_update,
                    dismiss = false,
                    action = { onConfirmed.invoke() }
            ))

        dialog.show()
        // The reference is stored after show(), so dismissDialog always has a shown dialog to
        // close.
        this.dialog = dialog
    }
}
