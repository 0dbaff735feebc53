package app.core

import androidx.lifecycle.Observer
import app.core.DialogAction.DialogActionForResource
import com.we.weshare.R
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler

/**
 * The map dialogs handler's observer of the price package's dialog events (id 2, on
 * DialogStateObserver.getTripStartedState, PricingPackagePresenter's states): an expired package
 * tells the per-minute price the trip goes on at (its OK runs PackageExpiredDialogAction, which
 * records that the dialog was seen); a message (the maximum trip duration) shows its headline and
 * text; Idle shows nothing.
 */
class ErrorObserver(
    private val handler: MapDialogsHandler,
    private val target: MapDialogsHandler.ErrorDialogObserver,
    private val caseId: Int,
) : Observer<DialogEvent> {
    override fun onChanged(value: DialogEvent) {
        if (caseId != 2) throw IllegalArgumentException("ErrorObserver($caseId) is not in the build")
        val activity = target.activity
        when (value) {
            DialogEvent.Idle -> Unit
            is DialogEvent.Price -> AlertDialogFactory.create(activity,
                DialogOptions.DialogOptionsForString(activity.getString(R.string.notification_price_package_expired_title),
                    activity.getString(R.string.notification_price_package_expired_body, value.bodyText), cancellable = false),
                DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button,
                    action = PackageExpiredDialogAction(handler.pricingPackagesDialogsHelper))).show()
            is DialogEvent.Message -> AlertDialogFactory.create(activity,
                DialogOptions.DialogOptionsForString(value.headline, value.bodyText),
                DialogActionForResource(titleRes = R.string.registration_promo_dialog_ok_button)).show()
        }
    }
}
