/*
 * Connects the map activity's lifecycle to its dialogs. On create it casts the owner to
 * MainActivity and builds seven inner observer objects whose init blocks subscribe to sources of
 * dialogStateObserver and mobilizeStateManager, and only then starts four observe calls on
 * dialogStateObserver. Start and stop open and close outage and promotion observation, pause
 * dismisses open dialogs, and destroy clears dialog state and detaches the owner from several
 * sources. onCreate keeps no reference to the observer objects: their work happens in their init
 * blocks, and each passes itself into the callback object it registers. The callback classes in
 * this package take the handler, or one of these observers, and act on its public fields when
 * invoked.
 */
package com.we.weshare.rental.map.util.dialogs

import com.we.weshare.R
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.map.MainActivityViewModel
import app.core.AccountContext
import app.core.AnalyticsTracker
import app.core.AppSession
import app.core.CreditState
import app.core.DialogPresenter
import app.core.DialogStateObserver
import app.core.DismissObserver
import app.core.ErrorObserver
import app.core.FaqLinkProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.MessageLevel
import app.core.MobilizeStateManager
import app.core.ObserverCallback
import app.core.ObserverDispatcher
import app.core.ObserverDispatcher2
import app.core.OutageDialogHolder
import app.core.PromoDialogs
import app.core.SnackBarHost
import app.core.TaskObserver
import app.core.TrackingHolder
import app.core.TrackingPresenter
import app.core.TrackingService
import app.core.UpdateDialogController

/**
 * The collaborators are public vals so that callback classes such as ClearMobilizeStateLambda or
 * TrackEventLambda can reach mobilizeStateManager, navigationController, trackingService and
 * viewModel through the handler.
 */
class MapDialogsHandler(
    val viewModel: MainActivityViewModel,
    val navigationController: AppSession,
    val trackingService: TrackingService,
    val notificationManager: SnackBarHost,
    val promotionDialogHelper: PromoDialogs,
    val outageDialogHelper: OutageDialogHolder,
    val updateDialogHelper: UpdateDialogController,
    val newbieCheckDialogHelper: TrackingHolder,
    val mobilizeDialogHelper: DialogPresenter,
    val mobilizeStateManager: MobilizeStateManager,
    val dialogStateObserver: DialogStateObserver,
    val faqLinkProvider: FaqLinkProvider,
    val carCleanlinessDialogHelper: AccountContext,
    val userStatusAwareTracker: AnalyticsTracker,
    val pricingPackagesDialogsHelper: TrackingPresenter,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        outageDialogHelper.dismissAll()
        updateDialogHelper.dismissDialog()
        // The safe call skips a dialog that is absent. Setting the field to null afterwards means
        // a later pause finds nothing to dismiss and the handler stops pointing at the closed
        // dialog.
        mobilizeDialogHelper.dialog?.dismiss()
        mobilizeDialogHelper.dialog = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clear all dialog states
        dialogStateObserver.clearUpdates()
        dialogStateObserver.clear()
        // Detaches this owner from the outage type, dialog state, dialog event and update sources
        // and from the mobilize state changes.
        dialogStateObserver.getOutageTypeState().removeObservers(owner)
        dialogStateObserver.getDialogStateEvents().removeObservers(owner)
        dialogStateObserver.getDialogEvents().removeObservers(owner)
        dialogStateObserver.getUpdateState().removeObservers(owner)
        mobilizeStateManager.stateChanges().removeObservers(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Unchecked cast: the handler must only be added to a MainActivity lifecycle, otherwise
        // onCreate throws ClassCastException before any observer exists.
        val mainActivity = owner as MainActivity

        // Each constructor call subscribes in its init block and the instance is not stored, so
        // running this block twice for the same owner would add a second observer to each source.
        OwnerDialogObserver(lifeCycleOwner = owner, activity = mainActivity)
        PromoResultObserver(lifeCycleOwner = owner, activity = mainActivity)
        UpdateDialogObserver(lifeCycleOwner = owner, activity = mainActivity)
        MobilizeStateObserver(lifeCycleOwner = owner, activity = mainActivity)
        DismissDialogObserver(lifeCycleOwner = owner, activity = mainActivity)
        TaskDialogObserver(lifeCycleOwner = owner, activity = mainActivity)
        ErrorDialogObserver(lifeCycleOwner = owner, activity = mainActivity)

        // The observers above are registered before the state source subscribes to the credits,
        // price packages, account status and trip starts, so events from these steps already have
        // receivers.
        dialogStateObserver.observeCredits()
        dialogStateObserver.observePricePackages()
        dialogStateObserver.observeAccountStatus()
        dialogStateObserver.observeTripStartedEvents()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Paired with onStop: the outage status and the promotions are observed while the
        // activity is visible and released while it is hidden.
        dialogStateObserver.observeOutageStatus()
        dialogStateObserver.observePromotions()
    }

    /**
     * The counterpart of onStart. Once this teardown has run, the next onStart calls
     * observeOutageStatus and observePromotions again.
     */
    override fun onStop(owner: LifecycleOwner) {
        dialogStateObserver.dispose()
        dialogStateObserver.clearDialogScope()
    }

    /**
     * Subscribes to the dialog state events and the dialog events, and turns a CreditState result
     * into the matching promotion dialog, error dialog or snackbar message.
     */
    inner class PromoResultObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        init {

            // The dispatcher receives this observer and a fixed integer. MobilizeStateObserver
            // uses the same dispatcher class with a different integer.
            dialogStateObserver.getDialogStateEvents().observe(
                lifeCycleOwner,
                ObserverDispatcher2(this, 27)
            )

            dialogStateObserver.getDialogEvents().observe(
                lifeCycleOwner,
                ObserverCallback(this, 19)
            )
        }

        /**
         * Each CreditState case leads to exactly one call. Of the three success cases, credit and
         * promotion pass callback objects bound to the outer handler, while the coupon case passes
         * only its promotion value.
         */
        fun handlePromoResult(result: CreditState) {

            // Example: CreditState.Coupon.CouponError enters the Coupon branch and calls
            // showCouponError on the activity, while CreditState.Idle goes straight to
            // showInvalidLinkError.
            when (result) {
                is CreditState.Credit -> when (result) {
                    is CreditState.Credit.Success -> promotionDialogHelper.showCreditSuccessDialog(
                        activity,
                        result.expiryDate,
                        result.tripsCreditAmount,
                        OpenHomeLambda(this@MapDialogsHandler),
                        ShowNewbieCheckLambda(this@MapDialogsHandler)
                    )

                    CreditState.Credit.CreditEmpty -> promotionDialogHelper.showAlreadyRegisteredError(
                        activity
                    )
                }

                is CreditState.Promotion -> when (result) {
                    is CreditState.Promotion.Success -> promotionDialogHelper.showPromotionSuccessDialog(
                        activity,
                        result.expiryDate,
                        result.tripsCreditAmount,
                        RegistrationStepNavigationLambda(this@MapDialogsHandler)
                    )

                    CreditState.Promotion.PromotionEmpty -> promotionDialogHelper.showAnotherPromoActiveError(
                        activity
                    )
                }

                is CreditState.Coupon -> when (result) {
                    is CreditState.Coupon.Success -> promotionDialogHelper.showCouponSuccessDialog(
                        activity,
                        result.promotion
                    )

                    CreditState.Coupon.CouponLoading -> promotionDialogHelper.showNotLoggedInError(
                        activity
                    )

                    CreditState.Coupon.CouponError -> promotionDialogHelper.showCouponError(
                        activity
                    )
                }

                CreditState.Idle -> promotionDialogHelper.showInvalidLinkError(activity)
                // Dismissed uses the snackbar host instead of a dialog. It shows the
                // R.string.user_suspended text at MessageLevel.ERROR and passes true as the third
                // argument.
                CreditState.Dismissed -> {
                    notificationManager.showMessage(
                        activity.getString(R.string.user_suspended),
                        MessageLevel.ERROR,
                        true
                    )
                }
            }
        }
    }

    /**
     * Registers on the outage type state through an ObserverCallback that holds this observer. Its
     * activity is the one TrackAndNavigateLambda opens help on.
     */
    inner class OwnerDialogObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        /** The handler whose helpers this observer's events drive (read by its dispatcher case). */
        val handler: MapDialogsHandler get() = this@MapDialogsHandler

        init {
            dialogStateObserver.getOutageTypeState().observe(lifeCycleOwner, ObserverCallback(this, 18))
        }
    }

    /**
     * Registers on the update state. Its activity is the one NavigateAfterDialogLambda passes to
     * navigateAfterDialog.
     */
    inner class UpdateDialogObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        /** The handler whose helpers this observer's events drive (read by its dispatcher case). */
        val handler: MapDialogsHandler get() = this@MapDialogsHandler

        init {
            dialogStateObserver.getUpdateState().observe(
                lifeCycleOwner,
                ObserverDispatcher(this, 29)
            )
        }
    }

    /**
     * Registers on mobilizeStateManager's state changes, the same source that onDestroy detaches
     * the owner from.
     */
    inner class MobilizeStateObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        /** The handler whose helpers this observer's events drive (read by its dispatcher case). */
        val handler: MapDialogsHandler get() = this@MapDialogsHandler

        init {
            mobilizeStateManager.stateChanges().observe(
                lifeCycleOwner,
                ObserverDispatcher2(this, 26)
            )
        }
    }

    /**
     * Listens on the trip-started dialog source. Its observer is given the outer handler and this
     * object as separate arguments.
     */
    inner class DismissDialogObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        init {
            dialogStateObserver.getDialogTripStarted().observe(
                lifeCycleOwner,
                DismissObserver(this@MapDialogsHandler, this, 1)
            )
        }
    }

    /**
     * Registers a TaskObserver on the revalidation state, passing only this object and a fixed
     * integer.
     */
    inner class TaskDialogObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        init {
            dialogStateObserver.getRevalidationState().observe(lifeCycleOwner, TaskObserver(this, 0))
        }
    }

    /**
     * Registers an ErrorObserver on the trip-started state, passing both the outer handler and
     * this object.
     */
    inner class ErrorDialogObserver(
        lifeCycleOwner: LifecycleOwner,
        val activity: MainActivity
    ) {
        init {
            dialogStateObserver.getTripStartedState().observe(
                lifeCycleOwner,
                ErrorObserver(this@MapDialogsHandler, this, 2)
            )
        }
    }

}
