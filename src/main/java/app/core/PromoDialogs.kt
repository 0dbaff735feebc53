package app.core

import android.content.Context
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R
import java.util.Date

open class PromoDialogs(val dateFormattingService: DateFormattingService) {

    private var shown: androidx.appcompat.app.AlertDialog? = null

    /** Written from its caller (the welcome screen's update prompt): no dialog shown here is still up. */
    val shouldShowUpdatePrompt: Boolean
        get() = shown?.isShowing != true

    /**
     * The dialog is already showing when returned, so callers only need to dismiss or inspect it.
     */
    fun showDialog(context: Context, options: DialogOptions, action: DialogAction, secondaryAction: DialogAction? = null): androidx.appcompat.app.AlertDialog {
        return AlertDialogFactory.create(context, options, action, secondaryAction).apply {
            show()
            shown = this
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

    /**
     * Written from its caller (the map's promotion results): the promotion's credit is on the
     * account until [expiryDate]; OK runs [onConfirmed], closing the dialog any way runs
     * [onDismissed].
     */
    open fun showCreditSuccessDialog(context: Context, expiryDate: Date, amount: Money, onConfirmed: () -> Unit, onDismissed: () -> Unit) {
        val message = context.getString(R.string.registration_promo_dialog_success_message,
            dateFormattingService.formatShortDate(expiryDate), formatAmount(amount))
        showDialog(context, DialogOptions.DialogOptionsForString(context.getString(R.string.registration_promo_dialog_success_title),
            message, cancellable = false, onDismissed = onDismissed),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button, action = onConfirmed))
    }

    /** Written from its caller (the map's promotion results): a promotion waits for the end of the registration; Continue runs [onContinue]. */
    open fun showPromotionSuccessDialog(context: Context, expiryDate: Date, amount: Money, onContinue: () -> Unit) {
        val message = context.getString(R.string.registration_promo_dialog_continue_message_new, formatAmount(amount))
        showDialog(context, DialogOptions.DialogOptionsForString(context.getString(R.string.registration_promo_dialog_continue_title),
            message, cancellable = false),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_continue_positive_button, action = onContinue),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_cancel_button))
    }

    /** Written from its caller (the map's promotion results): a redeemed coupon's [amount]. */
    open fun showCouponSuccessDialog(context: Context, amount: Money) {
        showDialog(context, DialogOptions.DialogOptionsForString(context.getString(R.string.promo_dialog_coupon_success_title),
            context.getString(R.string.promo_dialog_coupon_success_message, formatAmount(amount)), cancellable = false),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button))
    }

    /** Written from its caller (the map's promotion results): the credit is only for new users. */
    open fun showAlreadyRegisteredError(context: Context) = showOkDialog(context,
        R.string.promo_dialog_already_registered_title, R.string.promo_dialog_already_registered_message)

    /** Written from its caller (the map's promotion results): another promotion is active. */
    open fun showAnotherPromoActiveError(context: Context) = showOkDialog(context,
        R.string.promo_dialog_another_promo_active_title, R.string.promo_dialog_another_promo_active_message)

    // Two fraction digits in the device's locale, as the welcome screen formats the credit.
    private fun formatAmount(money: Money): String =
        CurrencyHelper.createFormatter(money.currency, "currencyIso", 2, 2).format(money.value)

    private fun showOkDialog(context: Context, titleRes: Int, messageRes: Int) {
        showDialog(context, DialogOptionsForResource(titleRes = titleRes, messageRes = messageRes, cancellable = false),
            DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button))
    }
}
