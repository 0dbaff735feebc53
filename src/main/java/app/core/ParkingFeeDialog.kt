/*
 * Shows an alert asking the user to accept a special parking fee, with the caller's message as the
 * body. The accept button runs onPositive and the cancel button runs cancel, each through its own
 * action wrapper. The class is open, so subclasses can replace the dialog.
 */
package app.core

import android.content.Context
import com.we.weshare.R

open class ParkingFeeDialog {
    open fun showParkingFee(context: Context, message: String, onPositive: () -> Unit, cancel: () -> Unit) {
        // The dialog is created and shown at once, and the cancel button uses the
        // unlock-fingerprint-card cancel string.
        AlertDialogFactory.create(
            context, DialogOptions.DialogOptionsForString(
                title = context.getString(R.string.dialog_specialfee_parking_title),
                message = message,
            ), DialogAction.DialogActionForResource(
                titleRes = R.string.dialog_specialfee_parking_accept,
                action = ParkingFeeAcceptAction(onPositive),
            ), DialogAction.DialogActionForResource(
                titleRes = R.string.unlock_fingerprint_card_cancel,
                action = ParkingFeeCancelAction(cancel),
            ),
        ).show()
    }
}
