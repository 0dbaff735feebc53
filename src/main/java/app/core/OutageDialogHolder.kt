package app.core

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The outage dialogs the map shows (the idle outage dialog and the outage alert), kept so that
 * the end of the outage or leaving the map closes them.
 */
open class OutageDialogHolder {
    var outageDialog: DialogFragment? = null
    var dialog: AlertDialog? = null

    /** Closes both (a dialog fragment only while it is still added) and forgets them. */
    fun dismissAll() {
        outageDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        outageDialog = null
        dialog?.dismiss()
        dialog = null
    }
}
