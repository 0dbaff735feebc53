/*
 * Builds and displays alert dialogs through AlertDialogFactory, and reports whether the dialog
 * held in the dialog property is currently visible.
 */
package app.core

import android.content.Context

open class DialogPresenter {

    var dialog: androidx.appcompat.app.AlertDialog? = null

    fun show(
        context: Context,
        options: DialogOptions,
        primaryAction: DialogAction,
        secondaryAction: DialogAction? = null
    ): androidx.appcompat.app.AlertDialog {
        val dialog1 = AlertDialogFactory.create(context, options, primaryAction, secondaryAction)
        dialog1.show()
        return dialog1
    }

    open fun isShowing(): Boolean {
        // Copying the mutable property into a local lets the null check smart-cast it.
        val dialog = dialog
        return dialog != null && dialog.isShowing()
    }

}
