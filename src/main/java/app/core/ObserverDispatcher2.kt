/*
 * Routes each value from an observed androidx.lifecycle source to one screen's handler, chosen by
 * the caseId fixed at construction. Each branch casts the shared target and the incoming value to
 * the types that case expects, so pairing a caseId with the wrong target or value type throws a
 * ClassCastException on the first delivery rather than at construction. The object keeps no state
 * of its own: every call reads or changes only the target's fields. A caseId with no branch is
 * accepted when the observer is built and registered, but throws IllegalArgumentException as soon
 * as any value arrives.
 */
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.feedback.FeedbackSheetFragment
import com.we.weshare.pricepackages.selector.ChoosePackageFragment
import com.we.weshare.priceestimator.results.EstimationResultsFragment
import com.we.weshare.profile.delete.DeleteAccountActivity
import com.we.weshare.rental.outage.OutageHelpActivity
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.rental.bottomsheet.info.pricing.PricingDetailsFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel.RentalInfoEvent
import com.we.weshare.rental.map.util.dialogs.ClearMobilizeOutcomeLambda
import com.we.weshare.rental.map.util.dialogs.ClearMobilizeStateLambda
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import com.we.weshare.rental.map.util.dialogs.RefreshMobilizeStateLambda
import com.we.weshare.rental.map.util.dialogs.ResetMobilizeStateLambda

/**
 * Cases 8, 14, 19 (the action sheet's reserve events), 24 (the rental info sheet's package
 * selector; its other events wait in the pending copy), 26, 27 and 28 of the merged observers, the feedback sheet's offer, the delete-account
 * screen's events, the map dialogs handler's mobilize state and promotion results and the outage
 * help screen's events; the other cases wait in
 * src/pending/java/app/core/ObserverDispatcher2.kt until their screens are in the build, and throw
 * here.
 */
class ObserverDispatcher2(
    val target: Any,
    val caseId: Int
) : Observer<Any?> {
    /**
     * Called once per emitted value. Each branch does its own cast of the value. Where the cast is
     * to a non-null type (cases 19, 26, 27), a null emission throws instead of being ignored.
     */
    override fun onChanged(value: Any?) {
        // The order of the branches does not matter, because each caseId matches exactly one of
        // them.
        when (caseId) {
            // Reserve events go down one of three paths. A missing location permission asks for
            // it, a parking fee shows a dialog, and NoParkingFee and VehicleTaken are dropped
            // silently. Any other event goes to the navigation helper.
            19 -> {
                val target = this.target as RentalActionFragment
                val action = value as ReserveCarViewModel.ReserveEvent
                // The permission request passes an empty onGranted, so granting permission does
                // nothing further from here. The prompt action is built around this fragment.
                if (action == ReserveCarViewModel.ReserveEvent.LocationPermissionMissing) {
                    target.locationPermissionAsker
                        .ask(target,
                            showRequestAlert = true,
                            prompt = LocationPromptAction(target),
                            onGranted = { })
                } else if (action is ReserveCarViewModel.ReserveEvent.ParkingFeeDialog) {
                    // Accepting keeps the reservation; cancelling cancels it.
                    target.parkingFeeDialog.showParkingFee(target.requireContext(),
                        action.parkingText.resolve(target.requireContext()),
                        EmptyAction,
                        { target.viewModel.router.onCancelReservationClicked() })
                } else if (action !is ReserveCarViewModel.ReserveEvent.NoParkingFee && action != ReserveCarViewModel.ReserveEvent.VehicleTaken) {
                    // Every event not handled above is passed on here with the fragment's
                    // navigator, for example any reserve event that is not a permission, fee,
                    // no-fee or vehicle-taken event.
                    AppHelper.handleNavigationAction(target.navigator, action, target)
                }
            }
            // Only three rental-info events are handled. Any other event, and null, is ignored
            // without an error.
            24 -> {
                val target = this.target as RentalInfoFragment
                val event = value as RentalInfoEvent?
                if (event is RentalInfoEvent.OpenPackageSelector) {
                    // The bundle carries the pricing and whether the request came from the reserve
                    // button, under the two string keys shown. The sheet reads them from its
                    // arguments.
                    val args =
                        bundleOf("KEY_PRICING" to event.pricing,
                            "KEY_FROM_RESERVE_BUTTON" to event.fromReserveButton)
                    val modalFragment = ChoosePackageFragment()
                    modalFragment.arguments = args
                    // This uses the parent fragment's own parentFragmentManager, so the sheet is
                    // added to the same manager that hosts the parent. requireParentFragment
                    // throws IllegalStateException if this fragment is not nested in another
                    // fragment.
                    val childFm = target.requireParentFragment().parentFragmentManager
                    // The new sheet takes the place of the one shown before (a business account's
                    // sheet comes with every status), so one sheet shows at a time.
                    childFm.popBackStack("packageSelectorSheet", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    // The animation is set before add so that it applies to this add. The
                    // back-stack name matches the name popped above, so the next request, or a
                    // back press, removes exactly this sheet.
                    childFm.beginTransaction().apply {
                        withBottomSlideAnimation()
                        add(R.id.package_selector,
                            modalFragment,
                            "packageSelectorSheet")
                        addToBackStack("packageSelectorSheet")
                    }.commit()
                } else if (event is RentalInfoEvent.ShowNoPackageDialog) {
                    // The other version's VehicleInfoState.Loaded is this version's selected vehicle
                    // (the state that holds the model with the pricing).
                    val vehicleState = target.viewModel.vehicleState.value
                    // If no vehicle is selected, the event is dropped and no dialog is shown.
                    if (vehicleState is RentalState.VehicleSelected) {
                        val modalFragment = PricingDetailsFragment()
                        modalFragment.arguments = bundleOf("KEY_PRICING" to vehicleState.pricingPackageInfo.pricing,
                            "KEY_MODEL" to vehicleState.model)
                        // The pricing details open as a dialog on the activity's fragment manager
                        // rather than on the parent's manager used for the package sheet.
                        modalFragment.show(target.requireActivity().supportFragmentManager, modalFragment.tag)
                    }
                } else if (event is RentalInfoEvent.ShowVehicleSleepingDialog) {
                    // The first commit's AppSession.showSheet: the renting navigator's sleeping dialog.
                    org.koin.core.context.GlobalContext.get().koin.get<RentalNavigator>().showSleepingDialogIfNeeded(
                        target.requireActivity().supportFragmentManager,
                        true,
                        event.enableTagVehicleAsUnresponsive)
                }
            }
            // Only Offer.None has an effect: it closes the hosting activity. Other offers and null
            // leave the sheet as it is.
            8 -> {
                val target = this.target as FeedbackSheetFragment
                val offer = value as Offer?
                if (offer is Offer.None) {
                    // activity is null once the fragment is detached, and in that case the finish
                    // is skipped.
                    val activity = target.activity
                    if (activity != null) {
                        activity.finish()
                    }
                }
            }
            // Delete-account events are checked by equality against four known values. Anything
            // else, including null, throws NoWhenBranchMatchedException.
            14 -> {
                val target = this.target as DeleteAccountActivity
                val event = value as DeleteAccountViewModel.Event?
                if (event == DeleteAccountViewModel.Event.Finish) {
                    target.finish()
                } else if (event == DeleteAccountViewModel.Event.SignOut) {
                    // Sign-out runs before finish, while the activity is still usable as the
                    // context passed to it.
                    target.state.signOut(target)
                    target.finish()
                } else if (event == DeleteAccountViewModel.Event.ShowConfirm) {
                    // The confirmation dialog can be cancelled, so back or an outside tap closes
                    // it without running either action. The primary button, tinted with the error
                    // colour, goes to the confirm handler. The secondary button goes to the click
                    // handler.
                    AlertDialogFactory.create(
                        target,
                        DialogOptions.DialogOptionsForResource(
                            titleRes = R.string.delete_account_dialog_title,
                            messageRes = R.string.delete_account_dialog_subtitle,
                            cancellable = true
                        ),
                        DialogAction.DialogActionForResource(
                            titleRes = R.string.delete_account_dialog_primary,
                            textColorRes = R.color.error,
                            action = DeleteAccountConfirmHandler(target)
                        ),
                        DialogAction.DialogActionForResource(
                            titleRes = R.string.delete_account_dialog_secondary,
                            action = DeleteAccountClickHandler(target)
                        )
                    ).show()
                } else if (event == DeleteAccountViewModel.Event.ShowError) {
                    // snackBarDependency is read through .value, so it is created the first time
                    // an error arrives.
                    logError(target.snackBarDependency.value,
                        R.string.personal_data_delete_account_error)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // The price estimate sheet's price events (case 11).
            11 -> {
                // Only Dismissed changes the view. Any other price state, or null, leaves the
                // checkbox untouched.
                val target = this.target as EstimationResultsFragment
                val priceState = value as PriceViewState.PriceState?
                if (priceState == PriceViewState.PriceState.Dismissed) {
                    // The drawable and the tint are both set, so the green tint applies to the new
                    // solid check drawable.
                    val checkBox = target.binding.priceOptionLayout.selectionButton
                    checkBox.buttonDrawable = ContextCompat.getDrawable(
                        target.requireContext(), R.drawable.ic_solid_color_check)
                    checkBox.buttonTintList = ContextCompat.getColorStateList(target.requireContext(),
                        R.color.ws_green)
                }
            }
            // There are three outage actions; anything else, including null, throws
            // NoWhenBranchMatchedException.
            28 -> {
                val target = this.target as OutageHelpActivity
                val event = value as OutageHelpViewModel.Event?
                if (event == OutageHelpViewModel.Event.ContactSupport) {
                    // The lazily created helper is resolved on the first event that needs it, and
                    // the support chat and the FAQ screen share it.
                    target.lazyAnalytics.value.openSupportChat(target)
                } else if (event == OutageHelpViewModel.Event.OpenFaqs) {
                    target.lazyAnalytics.value.openFaqs(target)
                } else if (event == OutageHelpViewModel.Event.OpenStatusPage) {
                    // If no installed app can handle the view intent, startActivity throws
                    // ActivityNotFoundException. That exception goes to the service's handler
                    // instead of crashing the screen.
                    try {
                        target.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://status.rentalapp.example/")))
                    } catch (e: ActivityNotFoundException) {
                        target.lazyService.value.handle(e)
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Mobilize states share one dialog slot. Each show is guarded by isShowing, so a new
            // state that arrives while a dialog is up is dropped. For example, Error arriving
            // while the Prompt dialog is visible leaves the Prompt dialog on screen.
            26 -> {
                val target = this.target as MapDialogsHandler.MobilizeStateObserver
                val mobilizationType = value as MobilizationType
                val dialogHelper = target.handler.mobilizeDialogHelper
                if (mobilizationType == MobilizationType.Prompt) {
                    if (!dialogHelper.isShowing()) {
                        // The shown dialog is kept in dialogHelper.dialog, which is the reference
                        // the Hide branch later dismisses.
                        dialogHelper.dialog = dialogHelper.show(target.activity,
                            DialogOptions.DialogOptionsForResource(
                                titleRes = R.string.mobilize_dialog_title,
                                messageRes = R.string.mobilize_dialog_description
                            ),
                            DialogAction.DialogActionForResource(
                                titleRes = R.string.mobilize_dialog_link,
                                action = ThunkLambda(ClearMobilizeStateLambda(target.handler))
                            )
                        )
                    }
                } else if (mobilizationType == MobilizationType.Error) {
                    if (!dialogHelper.isShowing()) {
                        dialogHelper.dialog = dialogHelper.show(target.activity,
                            DialogOptions.DialogOptionsForResource(
                                titleRes = R.string.mobilize_error_title,
                                messageRes = R.string.mobilize_error_description
                            ),
                            DialogAction.DialogActionForResource(
                                titleRes = R.string.mobilize_error_link,
                                action = ThunkLambda(ResetMobilizeStateLambda(target.handler))
                            )
                        )
                    }
                } else if (mobilizationType == MobilizationType.SecondError) {
                    // The second error offers two actions: one clears the outcome and the other
                    // refreshes the mobilize state.
                    if (!dialogHelper.isShowing()) {
                        dialogHelper.dialog = dialogHelper.show(target.activity,
                            DialogOptions.DialogOptionsForResource(
                                titleRes = R.string.mobilize_second_error_title,
                                messageRes = R.string.mobilize_second_error_description
                            ),
                            DialogAction.DialogActionForResource(
                                titleRes = R.string.mobilize_second_error_link,
                                action = ThunkLambda(ClearMobilizeOutcomeLambda(target.handler))
                            ),
                            DialogAction.DialogActionForResource(
                                titleRes = R.string.mobilize_second_error_link2,
                                action = ThunkLambda(RefreshMobilizeStateLambda(target.handler))
                            )
                        )
                        // The display is tracked inside the isShowing guard, so a repeated
                        // SecondError while the dialog is already up is not tracked twice.
                        target.handler.userStatusAwareTracker
                            .track(TrackingEvent.DialogueMobilizeDisplay, AnalyticsKeys.MobilizeAlarm)
                    }
                } else if (mobilizationType == MobilizationType.Hide) {
                    // The dismissal is tracked only if a dialog is actually visible. The dismiss
                    // and the clearing of the field below run either way, and the safe call makes
                    // Hide with no dialog harmless.
                    if (dialogHelper.isShowing()) {
                        target.handler.userStatusAwareTracker
                            .track(TrackingEvent.DialogueMobilizeDismiss, AnalyticsKeys.MobilizeAlarm)
                    }
                    dialogHelper.dialog?.dismiss()
                    dialogHelper.dialog = null
                }
            }
            // Promotion results are handed to the observer object's own handler unchanged. A null
            // value throws at the cast.
            27 -> {
                val target = this.target as MapDialogsHandler.PromoResultObserver
                target.handlePromoResult(value as CreditState)
            }
            else -> throw IllegalArgumentException("ObserverDispatcher2($caseId) is not in the build")
        }
    }
}
