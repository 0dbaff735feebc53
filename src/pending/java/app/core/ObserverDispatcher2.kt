/*
 * Dispatches each value delivered to an Observer2 to one screen's handler, chosen by caseId. The
 * cases cover payment components, QR code status and timer, PIN entry, sign-in, package selection,
 * sleeping-vehicle dialogs, end-rental locking, charging stations, rental info and pricing
 * details. Every branch casts the shared target and the value to its own types, so each caseId
 * works only with the one target class it names. A caseId with no branch falls through and the
 * value is ignored. Most branches only change the target's views or fields, while cases 0, 3 and
 * 13 write into state holders that other observers may be watching.
 */
package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.adyen.checkout.components.status.model.StatusResponse
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ComponentException
import com.adyen.checkout.core.log.Logger
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodListDialogFragment
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.qrcode.QRCodeView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.we.weshare.R
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.dlrevalidation.ui.confirmation.DLRevalidationConfirmationActivity
import com.we.weshare.feedback.FeedbackSheetFragment
import com.we.weshare.http.auth.MagicLinkReceiverActivity
import com.we.weshare.pin.create.CreatePinActivity
import com.we.weshare.priceestimator.results.EstimationResultsFragment
import com.we.weshare.pricepackages.selector.BasePackageSelectorFragment
import com.we.weshare.pricepackages.selector.FakePackageSelectorFragment
import com.we.weshare.promotion.redeempromo.RedeemPromoActivity
import com.we.weshare.registration.dltype.DLTypeSelectionActivity
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment
import com.we.weshare.rental.bottomsheet.action.carsleeping.InReservationSleepingDialog
import com.we.weshare.rental.bottomsheet.action.carsleeping.StartRentalVehicleSleepingDialog
import com.we.weshare.rental.bottomsheet.action.endrental.locking.LockingProgressDialogFragment
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel.RentalInfoEvent
import com.we.weshare.rental.bottomsheet.info.pricing.PricingDetailsFragment
import com.we.weshare.rental.bottomsheet.info.profileselection.ProfileSelectionDialogFragment
import com.we.weshare.rental.map.util.dialogs.ClearMobilizeOutcomeLambda
import com.we.weshare.rental.map.util.dialogs.ClearMobilizeStateLambda
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import com.we.weshare.rental.map.util.dialogs.RefreshMobilizeStateLambda
import com.we.weshare.rental.map.util.dialogs.ResetMobilizeStateLambda
import com.we.weshare.rental.outage.OutageHelpActivity
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

// Observer that routes each observed value to the handler selected by caseId.
class ObserverDispatcher2(
    val target: Any,
    val caseId: Int
) : Observer2 {
    /**
     * Called for each delivered value. Null reaches every branch: some treat it as "no event", and
     * others throw at a non-null cast or in a final else.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            // The value is copied unchanged, null included, into the target state holder. The cast
            // is unchecked, so a value of the wrong element type is not caught here.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val target = this.target as MutableState2<Any?>
                target.value = value
            }
            // A null result is ignored. A non-null result is logged as a component error, together
            // with its error, and then handed back to the fragment.
            1 -> {
                val target = this.target as BaseComponentDialogFragment
                val result = value as ActionResult?
                val TAG = BaseComponentDialogFragment.k
                if (result != null) {
                    Logger.e(TAG, "ComponentError", result.error)
                    target.x(result)
                }
            }
            // A null list throws CheckoutException. Otherwise the adapter's items are cleared
            // before addAll, so no old entries remain, and notifyDataSetChanged redraws every row.
            2 -> {
                val target = this.target as PaymentMethodListDialogFragment
                val paymentMethods = value as List<*>?
                Logger.d(PaymentMethodListLogging.TAG, "paymentMethods changed")
                if (paymentMethods == null) throw CheckoutException("List of PaymentMethodModel is null.")
                val adapter = target.paymentMethodAdapter
                adapter.items.clear()
                adapter.items.addAll(paymentMethods)
                adapter.notifyDataSetChanged()
            }
            // Every component state is stored as paymentDetails. The view-model state moves to
            // Ready at most once.
            3 -> {
                val target = this.target as PaymentMethodViewModel
                val componentState = value as ComponentState
                val viewModelState = target.mutableState.value
                val TAG = PaymentMethodViewModel.TAG
                Logger.v(TAG,
                    "componentStateChanged - componentState.isReady: " + componentState.isReady +
                            " - fragmentState: " + viewModelState)
                target.paymentDetails = componentState
                // The move to Ready happens only when saving is not allowed, the component is
                // ready, and the state is still Initial. For example, the first ready state
                // arriving while Initial produces Ready. Later ready states then find Ready
                // instead of Initial and change nothing.
                if (!target.allowSaving && componentState.isReady && viewModelState is ComponentFragmentState.Initial) {
                    // Set state in the ViewModel to Ready with the component state.
                    val newState = ComponentFragmentState.Ready(componentState)
                    Logger.v(TAG, "componentStateChanged - setting fragment state $newState")
                    target.mutableState.value = newState
                }
            }
            // The status response is logged (as "null" when absent) and always passed to the
            // component first. Further work happens only for a non-null response whose resultCode
            // is not "pending".
            4 -> {
                val target = this.target as QRCodeComponent
                val qrResponse = value as StatusResponse?
                Logger.v(LogConstants.TAG,
                    "onChanged - " + if (qrResponse == null) "null" else qrResponse.resultCode)
                target.O(qrResponse)
                if (qrResponse != null && "pending" != qrResponse.resultCode) {
                    val payload = qrResponse.payload
                    // A final status with a missing or empty payload is posted as a failure whose
                    // message ends with the resultCode.
                    if ("pending" == qrResponse.resultCode || payload == null || payload.isEmpty()) {
                        val e = ComponentException("Payment was not completed. - " +
                                qrResponse.resultCode)
                        target.g.postValue(ActionResult(e))
                    } else {
                        // The payload is wrapped in a JSON object under the "payload" key before
                        // it is passed to the component.
                        val qrDetails = JSONObject()
                        try {
                            qrDetails.put("payload", payload)
                        } catch (e: JSONException) {
                            val exception = ComponentException("Failed to create details.", e)
                            target.g.postValue(ActionResult(exception))
                        }
                        target.N(qrDetails)
                    }
                }
            }
            // The remaining milliseconds are split into whole minutes and leftover seconds. For
            // example, 125000 ms gives 2 minutes and 125 % 60 = 5 seconds. The result is formatted
            // into the timer text, and the progress bar takes the value's progress directly.
            5 -> {
                val target = this.target as QRCodeView
                val timeLeft = value as TimeLeft
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeLeft.millis)
                val seconds = (TimeUnit.MILLISECONDS.toSeconds(timeLeft.millis)
                        % TimeUnit.MINUTES.toSeconds(1))
                val timeLeftText = target.resources
                    .getString(R.string.checkout_qr_code_time_left_format, minutes, seconds)
                (target.c.f as TextView)
                    .setText(target.resources.getString(R.string.checkout_qr_code_timer_text,
                        timeLeftText))
                (target.c.e as LinearProgressIndicator).progress = timeLeft.progress
            }
            // Only a Selected event reaches the listener, with its country. Other events and null
            // are ignored.
            6 -> {
                val target = this.target as CountryListAdapter
                val event = value as CountryListEvent?
                if (event is CountryListEvent.Selected) {
                    target.listener.onCountrySelected(event.country)
                }
            }
            // The action, even when null, is passed straight to the activity's static handler.
            7 -> {
                val target = this.target as DLRevalidationConfirmationActivity
                val action = value as DriversLicenseAction?
                DLRevalidationConfirmationActivity.handleEvent(target, action)
            }
            // Waiting only logs, Ready handles the pending magic link, and ConfigMissing shows a
            // short toast. Null and any other state do nothing. Both returns leave onChanged
            // early, which has the same effect as ending the branch, because nothing follows it.
            9 -> {
                val target = this.target as MagicLinkReceiverActivity
                val sharedIntentLoadState = value as AppGlobalStateRepository.LoadState?
                when (sharedIntentLoadState) {
                    AppGlobalStateRepository.LoadState.Waiting -> {
                        //waiting for async configs to finish
                        AppLogger.logger.info("AsyncConfig Waiting for app to be ready")
                        return
                    }
                    AppGlobalStateRepository.LoadState.Ready ->
                        //async configs finished
                        target.handleMagicLink()
                    AppGlobalStateRepository.LoadState.ConfigMissing -> {
                        //async configs are missing
                        Toast.makeText(target, "Application config missing", Toast.LENGTH_SHORT)
                            .show()
                        return
                    }
                    else -> {}
                }
            }
            // Comparing against Boolean.TRUE is null-safe, so only an explicit true shakes the PIN
            // view. False and null do nothing.
            10 -> {
                val target = this.target as CreatePinActivity
                val isCodeInvalid = value as Boolean?
                if (java.lang.Boolean.TRUE == isCodeInvalid) {
                    val shakeAnimation = AnimationUtils.loadAnimation(target, R.anim.shake)
                    target.binding.pinView.startAnimation(shakeAnimation)
                }
            }
            // Dismiss closes the selector, and Select opens the selected item's screen from the
            // activity. Any other event, including null, throws NoWhenBranchMatchedException.
            12 -> {
                val target = this.target as BasePackageSelectorFragment
                val navigation = value as PackageSelectorViewModel.Event?
                if (navigation is PackageSelectorViewModel.Event.Dismiss) {
                    target.dismiss()
                } else if (navigation is PackageSelectorViewModel.Event.Select) {
                    target.rootScopeLazy.value.openScreen(target.requireActivity(), navigation.item)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Only an explicit true writes the credit-history error text into the view model, as a
            // string resource with an empty argument list. False and null leave the current value.
            13 -> {
                val target = this.target as BaseViewModel5
                val hasError = value as Boolean?
                if (java.lang.Boolean.TRUE == hasError) {
                    target.setValue(TextResource.Resource(R.string.credit_history_error_message, arrayOf<Any>().toList()))
                }
            }
            // The payment status is always stored. The payment item is refreshed only once
            // paymentData exists, so a status that arrives before the data is only saved, to be
            // used later.
            15 -> {
                val target = this.target as PaymentStatusViewModel
                val status = value as UserUpdateStatus
                target.updateStatus = status.payment
                if (target.paymentData != null) {
                    target.refreshPaymentItem()
                }
            }
            // The value itself is ignored: every emission focuses the promo code field. The soft
            // keyboard is requested only when the device reports no hardware keyboard, and
            // SHOW_IMPLICIT marks the request as not user-initiated.
            16 -> {
                val target = this.target as RedeemPromoActivity
                target.binding.promoCodeInput.requestFocus()
                if (target.resources.configuration.keyboard == Configuration.KEYBOARD_NOKEYS) {
                    val mImm = target.baseContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                    val imm = mImm as InputMethodManager
                    imm.showSoftInput(target.binding.promoCodeInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            // The event, even when null, is passed straight to the activity's static handler.
            17 -> {
                val target = this.target as DLTypeSelectionActivity
                val action = value as DriverLicenseMenuEvent?
                DLTypeSelectionActivity.handleEvent(target, action)
            }
            // Only an explicit true shows the update dialog, with sign-in navigation as its
            // follow-up. False and null both dismiss it.
            18 -> {
                val target = this.target as WelcomeActivity
                val isUpdateVisible = value as Boolean?
                if (java.lang.Boolean.TRUE == isUpdateVisible) {
                    target.updateDialogLazy.value
                        .showUpdateDialog(target, SignInNavigation(target))
                } else {
                    target.updateDialogLazy.value.dismissDialog()
                }
            }
            // This splits reserve events the same three ways as before. The permission request
            // reports to a rental-state subscriber, and cancelling the parking-fee dialog runs
            // ParkingFeeAction. NoParkingFee and VehicleTaken are dropped, and all other events go
            // to the navigation helper with the view model.
            19 -> {
                val target = this.target as RentalActionFragment
                val action = value as ReserveEvent
                if (action == ReserveEvent.LocationPermissionMissing) {
                    target.locationPermissionLazy.value
                        .ask(target,
                            showRequestAlert = true,
                            prompt = LocationPromptAction(target),
                            subscriber = RentalStateSubscriber(target))
                } else if (action is ReserveEvent.ParkingFeeDialog) {
                    val parkingFeeDialog = target.parkingFeeDialogLazy.value
                    parkingFeeDialog.showParkingFee(target.requireContext(),
                        action.text.resolver(target.resources),
                        EmptyAction,
                        ParkingFeeAction(target))
                } else if (action !is ReserveEvent.NoParkingFee && action != ReserveEvent.VehicleTaken) {
                    AppHelper.handleNavigationAction(target.viewModel, (action), target)
                }
            }
            // Dismiss is the only accepted event; anything else, including null, throws
            // NoWhenBranchMatchedException.
            20 -> {
                val target = this.target as InReservationSleepingDialog
                val navigation = value as InReservationSleepingEvent?
                if (navigation == InReservationSleepingEvent.Dismiss) {
                    target.dismiss()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Dismiss notifies the listener, if one is set, before closing. Close removes the
            // sheet through the session and then closes. GoToErrorPage shows the sheet without
            // dismissing this dialog at once; the dismissal is posted 100 ms later on the dialog's
            // handler.
            21 -> {
                val target = this.target as StartRentalVehicleSleepingDialog
                val navigation = value as Navigation?
                if (navigation == Navigation.Dismiss) {
                    target.listener?.onDismissRequested()
                    target.dismiss()
                } else if (navigation == Navigation.Close) {
                    // The repository is cast to AppSession, so any other implementation throws
                    // ClassCastException here. The same holds in the GoToErrorPage branch.
                    val value = target.repositoryLazy.value as AppSession
                    value.dismissSheet(target.parentFragmentManager)
                    target.dismiss()
                } else if (navigation is Navigation.GoToErrorPage) {
                    val appSession = target.repositoryLazy.value as AppSession
                    appSession.showSheet(target.requireActivity().supportFragmentManager,
                        false,
                        navigation.enableTagVehicleAsUnresponsive)
                    target.handler.postDelayed(target.dismissRunnable, 100.toLong())
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Dismiss closes the locking dialog. ShowEndRentalRetry shows a retry alert built from
            // the state's own title, message and button resources. Any other state, including
            // null, throws NoWhenBranchMatchedException.
            22 -> {
                val target = this.target as LockingProgressDialogFragment
                val state = value as EndRentalUiState?
                if (state is EndRentalUiState.Dismiss) {
                    target.dismiss()
                } else if (state is EndRentalUiState.ShowEndRentalRetry) {
                    // Closing the alert runs the dismiss action for the locking dialog. The button
                    // passes this state to the error handler.
                    AlertDialogFactory.create(
                        target.requireContext(),
                        DialogOptions.DialogOptionsForResource(
                            titleRes = state.titleRes,
                            messageRes = state.messageRes,
                            onDismissed = DismissLockingDialogAction(target)
                        ),
                        DialogAction.DialogActionForResource(
                            titleRes = state.actionTitleRes,
                            action = LockingErrorHandler(target, state)
                        )
                    ).show()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // The station's coordinates go into a geo URI both as the centre and as the query. For
            // example, 52.5 and 13.4 give "geo:52.5,13.4?q=52.5,13.4".
            23 -> {
                val target = this.target as ChargingStationFragment
                val navigationCommand = value as NavigationCommand?
                if (navigationCommand is NavigationCommand.NavigateToStation) {
                    val location = navigationCommand.station.location
                    val lat = location.latitude
                    val lng = location.longitude
                    val uri = "geo:$lat,$lng?q=$lat,$lng"
                    val mapIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(uri))
                    val activity: Activity = target.requireActivity()
                    // If no installed app can open the URI, a Close command is posted instead.
                    // That command comes back through this observer and shows the install-maps
                    // dialog below.
                    if (mapIntent.resolveActivity(activity.packageManager) != null) {
                        target.startActivity(mapIntent)
                    } else {
                        target.viewModel.navigationEvents.postValue(NavigationCommand.Close)
                    }
                } else if (navigationCommand is NavigationCommand.OpenFaqs) {
                    // The FAQ URL opens through the charging station service, which is cast to
                    // AppSession and throws ClassCastException if it is anything else.
                    val appSession = target.chargingStationService.value as AppSession
                    appSession.openScreen(target.requireActivity(), navigationCommand.url)
                } else if (navigationCommand is NavigationCommand.Close) {
                    // The install-maps dialog has a Play Store button and a cancel button. The
                    // cancel button is given no action, so it only closes the dialog.
                    AlertDialogFactory.create(
                        target.requireContext(),
                        DialogOptions.DialogOptionsForResource(
                            titleRes = R.string.chargingstation_installmaps_title,
                            messageRes = R.string.chargingstation_installmaps_description
                        ),
                        DialogAction.DialogActionForResource(
                            titleRes = R.string.chargingstation_installmaps_button_playstore,
                            action = OpenPlayStoreAction(target)
                        ),
                        DialogAction.DialogActionForResource(
                            titleRes = R.string.chargingstation_installmaps_button_cancel
                        )
                    ).show()
                }
            }
            // There are eight rental-info events; anything else, including null, throws
            // NoWhenBranchMatchedException.
            24 -> {
                val target = this.target as RentalInfoFragment
                val event = value as RentalInfoEvent?
                if (event is RentalInfoEvent.ShowNoPackageDialog) {
                    val vehicleState = target.viewModel.vehicleState.value
                    // Both pricing dialogs need a loaded vehicle. If the vehicle has not loaded
                    // yet, the event is dropped.
                    if (vehicleState is VehicleInfoState.Loaded) {
                        val pricing = vehicleState.pricingPackageInfo.pricing
                        val model = vehicleState.model
                        // The bundle's initial capacity matches the two entries stored in it.
                        val bundle = Bundle(2)
                        bundle.putParcelable("KEY_PRICING", pricing)
                        bundle.putString("KEY_MODEL", model)
                        val modalFragment = PricingDetailsFragment()
                        modalFragment.arguments = bundle
                        modalFragment.show(target.requireActivity().supportFragmentManager,
                            modalFragment.tag)
                    }
                } else if (event is RentalInfoEvent.ShowUnknownError) {
                    val vehicleState = target.viewModel.vehicleState.value
                    if (vehicleState is VehicleInfoState.Loaded) {
                        val pricing = vehicleState.pricingPackageInfo.pricing
                        val bundle = Bundle(1)
                        bundle.putParcelable("KEY_PRICING", pricing)
                        // An unknown error opens the fake package selector with just the pricing,
                        // shown from the activity's fragment manager.
                        val modalFragment = FakePackageSelectorFragment()
                        modalFragment.arguments = bundle
                        modalFragment.show(target.requireActivity().supportFragmentManager,
                            modalFragment.tag)
                    }
                } else if (event is RentalInfoEvent.ShowMoreInfo) {
                    // The profile selection dialog is shown on this fragment's child manager,
                    // under a fixed tag.
                    ProfileSelectionDialogFragment().show(target.childFragmentManager,
                        "ProfileSelectionDialogFragment")
                } else if (event is RentalInfoEvent.ShowVehicleSleepingDialog) {
                    target.sessionLazy.value.showSheet(target.requireActivity()
                        .supportFragmentManager,
                        true,
                        event.enableTagVehicleAsUnresponsive)
                } else if (event is RentalInfoEvent.ShowTagUnresponsive) {
                    // Every pending callback on the animator's handler is removed (a null token
                    // matches them all), any running animation is cancelled, and a layout pass is
                    // marked as pending. All of this happens before the tutorial is shown.
                    val animator = target.pricingAnimatorLazy.value
                    animator.handler.removeCallbacksAndMessages(null)
                    animator.valueAnimator?.cancel()
                    animator.layoutPending = true
                    // If the per-minute pricing text is missing from the layout, or the fragment
                    // has no activity, no tutorial is shown.
                    val pricingTextView = target.binding.root.findViewById<TextView>(
                        R.id.rental_detail_pricing_per_minute_text_view
                    )
                    pricingTextView?.let {
                        val activity = target.activity
                        if (activity != null) {
                            TutorialTapTarget(activity).apply {
                                view = pricingTextView
                                cancelable = true
                                title = target.getString(R.string.weshareplus_subscribe_tutorial_title)
                                // The title size comes from the tutorial host, which is cast to
                                // ResourceHost.
                                titleTextSize = (host as ResourceHost).resources().getDimension(
                                    R.dimen.subscription_tutorial_title_size
                                )
                                gravity = Gravity.END
                                listener = DispatchingCallback(target, 23)
                                show()
                            }
                        }
                    }
                } else if (event is RentalInfoEvent.ShowFleetHelp) {
                    target.showFleetHelp()
                } else if (event is RentalInfoEvent.ShowSpecialZoneSnackBar) {
                    // The special-zone message is not persistent and carries a dismiss action
                    // whose label comes from resources.
                    target.snackBarLazy.value.showMessageWithDefaults(
                        event.title.resolver(target.resources),
                        persistent = false,
                        action = target.resources.getString(
                            R.string.special_area_parking_fee_dismiss
                        ),
                        onAction = SpecialAreaDismissAction
                    )
                } else if (event == RentalInfoEvent.ShowDismissed) {
                    target.snackBarLazy.value.dismiss()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Dismiss closes the pricing details. Purchase first opens the event's URL from the
            // activity and then closes the dialog. Any other event, including null, throws
            // NoWhenBranchMatchedException.
            25 -> {
                val target = this.target as PricingDetailsFragment
                val event = value as PricingDetailsViewModel.Event?
                if (event == PricingDetailsViewModel.Event.Dismiss) {
                    target.dismiss()
                } else if (event is PricingDetailsViewModel.Event.Purchase) {
                    target.rootDependency.value.openScreen(target.requireActivity(),
                        event.url)
                    target.dismiss()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
