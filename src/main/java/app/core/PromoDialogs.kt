package app.core

import android.content.Context
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R

open class PromoDialogs(val dateFormattingService: DateFormattingService) {

    /**
     * The dialog is already showing when returned, so callers only need to dismiss or inspect it.
     */
    fun showDialog(context: Context, options: DialogOptions, action: DialogAction, secondaryAction: DialogAction? = null): androidx.appcompat.app.AlertDialog {
        return AlertDialogFactory.create(context, options, action, secondaryAction).apply {
            show()
        }
    }

    open fun showInvalidLinkError(context: Context) {
        // Not cancellable, so the single OK button is the only way to close it.
        val options = DialogOptionsForResource(
            titleRes = R.string.registration_promo_dialog_invalid_link_error_title,
            messageRes = R.string.registration_promo_dialog_invalid_link_error_message,
            cancellable = false
        )
        val yesAction = DialogActionForResource(
            titleRes = R.string.registration_promo_dialog_ok_button
        )
        showDialog(context, options, yesAction)
    }

    /**
     * Same shape as the invalid-link error: non-cancellable, one button, no secondary action.
     */
    open fun showNotLoggedInError(context: Context) {
        val options = DialogOptionsForResource(
            titleRes = R.string.redeem_promotion_failed_not_logged_in_title,
            messageRes = R.string.redeem_promotion_failed_not_logged_in_message,
            cancellable = false
        )

        val yesAction = DialogActionForResource(
            titleRes = R.string.redeem_promotion_failed_not_logged_in_button
        )

        showDialog(context, options, yesAction)
    }

    /** Written from its caller (the welcome screen's promotion lines): no promotion credit to show. */
    open fun showNoCredit(context: Context) = showOkDialog(context,
        R.string.registration_promo_dialog_no_credit_title, R.string.registration_promo_dialog_no_credit_message)

    /** Written from its caller (the welcome screen's promotion lines): the promotion could not be checked. */
    open fun showCouponError(context: Context) = showOkDialog(context,
        R.string.registration_promo_dialog_coupon_error_title, R.string.registration_promo_dialog_coupon_error_message)

    private fun showOkDialog(context: Context, titleRes: Int, messageRes: Int) {
        showDialog(context, DialogOptionsForResource(titleRes = titleRes, messageRes = messageRes, cancellable = false),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button))
    }
}
