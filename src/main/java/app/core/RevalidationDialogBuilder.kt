package app.core

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.core.DialogAction.DialogActionForResource
import app.core.DialogOptions.DialogOptionsForResource
import com.we.weshare.R

/**
 * The licence revalidation's dialogs on [AlertDialogFactory]: the permission dialogs (overdue and
 * required) ask to continue, the revalidation dialog only informs, the rejected one offers support.
 * Each button closes the dialog and runs its action; a type without a secondary or tertiary
 * button ignores those actions. One dialog shows at a time: a new one takes the place of the last.
 */
class RevalidationDialogBuilder {

    private var shown: AlertDialog? = null

    fun show(
        type: RevalidationDialogType,
        activity: AppCompatActivity,
        onSecondaryButtonClicked: () -> Unit = {},
        onTertiaryButtonClicked: () -> Unit = {},
        onPrimaryButtonClicked: () -> Unit = {},
    ) {
        val primary = DialogActionForResource(titleRes = primaryText(type), action = onPrimaryButtonClicked)
        val secondary = when (type) {
            RevalidationDialogType.PERMISSION -> R.string.driver_license_revalidation_later
            RevalidationDialogType.PERMISSION_ON_ACCEPT -> R.string.cancel
            RevalidationDialogType.REJECTED -> R.string.driver_license_revalidation_rejected_contact
            RevalidationDialogType.REVALIDATION -> null
        }?.let { DialogActionForResource(titleRes = it, action = onSecondaryButtonClicked) }
        val tertiary = if (type == RevalidationDialogType.REJECTED) {
            DialogActionForResource(titleRes = R.string.driver_license_revalidation_rejected_faq, action = onTertiaryButtonClicked)
        } else null
        shown?.takeIf { it.isShowing }?.dismiss()
        shown = AlertDialogFactory.create(activity, options(type), primary, secondary, tertiary).also { it.show() }
    }

    private fun options(type: RevalidationDialogType) = when (type) {
        RevalidationDialogType.PERMISSION -> DialogOptionsForResource(
            R.string.driver_license_revalidation_permission_title, R.string.driver_license_revalidation_overdue_banner)
        RevalidationDialogType.PERMISSION_ON_ACCEPT -> DialogOptionsForResource(
            R.string.driver_license_revalidation_permission_title, R.string.driver_license_revalidation_permission_description)
        RevalidationDialogType.REVALIDATION -> DialogOptionsForResource(
            R.string.driver_license_revalidation_permission_label, R.string.driver_license_revalidation_required_banner)
        RevalidationDialogType.REJECTED -> DialogOptionsForResource(
            R.string.driver_license_revalidation_rejected_cta, R.string.driver_license_revalidation_rejected_description)
    }

    private fun primaryText(type: RevalidationDialogType) = when (type) {
        RevalidationDialogType.PERMISSION, RevalidationDialogType.PERMISSION_ON_ACCEPT ->
            R.string.driver_license_revalidation_permission_button
        RevalidationDialogType.REVALIDATION, RevalidationDialogType.REJECTED -> R.string.registration_promo_dialog_ok_button
    }
}
