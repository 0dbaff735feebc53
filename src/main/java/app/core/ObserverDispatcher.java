package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.we.weshare.R;
import com.we.weshare.co2savings.ui.RentalSummaryActivity;
import com.we.weshare.co2savings.ui.RentalSummaryViewModel;
import com.we.weshare.feedback.FeedbackSheetFragment;
import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment;
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity;

/**
 * Cases 4 (the rental summary's events), 21 (the action sheet's open-car events), 16 (the estimate sheet's reserve events), 18 (the mobile-number screen's events), 25 (the renting
 * container's sheet state), 27 (the map screen's bottom sheet), 28 (the map becoming active) and 29
 * (the map's update dialog) of the merged
 * observers; the other cases wait in
 * src/pending/java/app/core/ObserverDispatcher.java until their screens are in the build, and
 * throw here.
 */
public final class ObserverDispatcher implements Observer<Object> {
    public final int caseId;
    public final Object target;

    public ObserverDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.caseId == 28) {
            onMapActive((com.we.weshare.rental.map.WeShareMapViewModel) this.target, (Boolean) obj);
            return;
        }
        if (this.caseId == 25) {
            onContainerSheetState((com.we.weshare.rental.bottomsheet.container.RentalContainerFragment) this.target, (RentalActionViewModel.BottomSheetState) obj);
            return;
        }
        if (this.caseId == 27) {
            onJourneyState((com.we.weshare.rental.map.MainActivity) this.target, (JourneyUiState) obj);
            return;
        }
        if (this.caseId == 18) {
            onMobileNumberEvent((UpdateMobileNumberActivity) this.target, (RegistrationViewModel4.RegistrationEvent) obj);
            return;
        }
        if (this.caseId == 16) {
            onReserveEvent((com.we.weshare.priceestimator.results.EstimationResultsFragment) this.target, (ReserveCarViewModel.ReserveEvent) obj);
            return;
        }
        if (this.caseId == 21) {
            onOpenCarState((com.we.weshare.rental.bottomsheet.action.RentalActionFragment) this.target, (OpenCarViewModel.OpenCarState) obj);
            return;
        }
        if (this.caseId == 29) {
            onUpdateDialogState((com.we.weshare.rental.map.util.dialogs.MapDialogsHandler.UpdateDialogObserver) this.target, (Boolean) obj);
            return;
        }
        if (this.caseId != 4) {
            throw new IllegalArgumentException("ObserverDispatcher(" + this.caseId + ") is not in the build");
        }
        RentalSummaryActivity rentalSummaryActivity = (RentalSummaryActivity) this.target;
        RentalSummaryViewModel.UiEvent event = (RentalSummaryViewModel.UiEvent) obj;
        if (event instanceof RentalSummaryViewModel.UiEvent.StartFeedback) {
            TripFeedback tripFeedback = ((RentalSummaryViewModel.UiEvent.StartFeedback) event).getTripFeedback();
            FeedbackScreenConfig config = new FeedbackScreenConfig(R.string.feedback_endtrip_title, R.string.feedback_endtrip_prompt, "akhDdjNndlREZkdLTXhtUEUwQldjZ0ZOUXVOc2llUUNUaFpJbXJVMERwOA");
            Fragment feedbackSheetFragment = new FeedbackSheetFragment();
            Bundle feedbackArgs = new Bundle(2);
            feedbackArgs.putParcelable("feedback_data", tripFeedback);
            feedbackArgs.putParcelable("feedback_screen_config", config);
            feedbackSheetFragment.setArguments(feedbackArgs);
            // The fragment tag is the companion's toString, so any code that finds this sheet by
            // tag has to use the same string.
            rentalSummaryActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .replace(R.id.feedbackSheetContainer, feedbackSheetFragment, FeedbackSheetFragment.Companion.toString())
                    .commit();
        } else if (event == RentalSummaryViewModel.UiEvent.Idle.INSTANCE) {
            rentalSummaryActivity.finish();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The action sheet's open-car events: an authentication asks for the PIN (start rental), the
     * sleeping and connecting vehicle get their dialogs, the end-stopover sleeping dialog is shown
     * in the sheet's child manager and closed again on Closed, the lock (Idle) opens the end-rental
     * sheet in the child manager.
     */
    private static void onOpenCarState(com.we.weshare.rental.bottomsheet.action.RentalActionFragment rentalActionFragment, OpenCarViewModel.OpenCarState openCarState) {
        if (openCarState instanceof OpenCarViewModel.OpenCarState.AuthenticationRequired) {
            // An account without a PIN (Cancelled) creates one; otherwise the START_RENTAL step asks
            // for it.
            boolean noPin = ((OpenCarViewModel.OpenCarState.AuthenticationRequired) openCarState).getAuthenticationType() == BiometricResult.Cancelled.INSTANCE;
            rentalActionFragment.startActivity(com.we.weshare.pin.enter.EnterPinActivity.Companion.createIntent(
                    rentalActionFragment.requireContext(), noPin ? PinOnboardingStep.CREATE_PIN : PinOnboardingStep.START_RENTAL, true));
        } else if (openCarState instanceof OpenCarViewModel.OpenCarState.ShowCarConnecting) {
            androidx.fragment.app.DialogFragment dialog = new com.we.weshare.rental.bottomsheet.action.carsleeping.VehicleConnectingDialog();
            dialog.setArguments(vehicleArgs(((OpenCarViewModel.OpenCarState.ShowCarConnecting) openCarState).getOnboardingVehicle()));
            // Shown on the activity's manager, so it is not removed along with this sheet's children.
            dialog.show(rentalActionFragment.requireActivity().getSupportFragmentManager(), "vehicle_connecting_dialog");
        } else if (openCarState instanceof OpenCarViewModel.OpenCarState.ShowCarSleeping) {
            androidx.fragment.app.DialogFragment dialog = new com.we.weshare.rental.bottomsheet.action.carsleeping.StartRentalVehicleSleepingDialog();
            dialog.setArguments(vehicleArgs(((OpenCarViewModel.OpenCarState.ShowCarSleeping) openCarState).getOnboardingVehicle()));
            dialog.show(rentalActionFragment.requireActivity().getSupportFragmentManager(), "start_rental_vehicle_sleeping_dialog");
        } else if (openCarState instanceof OpenCarViewModel.OpenCarState.ShowEndStopOverSleeping) {
            // The child manager's attach listener keeps the dialog in stopOverSleepingDialog.
            androidx.fragment.app.DialogFragment dialog = new com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog();
            dialog.setArguments(vehicleArgs(((OpenCarViewModel.OpenCarState.ShowEndStopOverSleeping) openCarState).getOnboardingVehicle()));
            dialog.show(rentalActionFragment.getChildFragmentManager(), "EndStopOverSleepingDialog");
        } else if (openCarState == OpenCarViewModel.OpenCarState.Idle.INSTANCE) {
            // The LockTap event is tracked before the end-rental dialog is shown in this
            // fragment's child manager.
            rentalActionFragment.getConsentManager().track(TrackingEvent.LockTap.INSTANCE, AnalyticsKeys.BottomSheet.INSTANCE, kotlin.collections.MapsKt.emptyMap());
            new com.we.weshare.rental.bottomsheet.action.endrental.EndRentalDialogFragment().show(rentalActionFragment.getChildFragmentManager(), "EndRentalDialogFragment");
        } else if (openCarState == OpenCarViewModel.OpenCarState.Closed.INSTANCE || openCarState == OpenCarViewModel.OpenCarState.Hidden.INSTANCE) {
            // Dismisses the stored stop-over dialog only if one is held, and always clears the field.
            com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog stopOverDialog = rentalActionFragment.getStopOverSleepingDialog();
            if (stopOverDialog != null) {
                stopOverDialog.dismiss();
            }
            rentalActionFragment.setStopOverSleepingDialog(null);
        }
    }

    private static Bundle vehicleArgs(OnboardingVehicle onboardingVehicle) {
        Bundle args = new Bundle(1);
        args.putParcelable("ONBOARDING_VEHICLE_KEY", onboardingVehicle);
        return args;
    }

    private static void onReserveEvent(com.we.weshare.priceestimator.results.EstimationResultsFragment estimationResultsFragment, ReserveCarViewModel.ReserveEvent reserveEvent) {
        EstimationResultsViewModel viewModel = estimationResultsFragment.getViewModel();
        if (reserveEvent == ReserveCarViewModel.ReserveEvent.LocationPermissionMissing.INSTANCE) {
            // PermissionGrantedAction reports back to the results view model once permission is granted.
            estimationResultsFragment.getLocationPermissionAsker().ask(estimationResultsFragment, true,
                    new LocationPromptDialogAction(estimationResultsFragment), new PermissionGrantedAction(viewModel));
        } else if (reserveEvent instanceof ReserveCarViewModel.ReserveEvent.ParkingFeeDialog) {
            // The text is resolved against the fragment's current resources before it is handed to the dialog.
            String parkingFeeMessage = ((ReserveCarViewModel.ReserveEvent.ParkingFeeDialog) reserveEvent).getParkingText().resolve(estimationResultsFragment.requireContext());
            ReserveCarViewModel reserve = viewModel.getReserve();
            // Confirm is bound to the results view model, while cancel is bound to its reserve view model.
            estimationResultsFragment.getParkingFeeDialog().showParkingFee(estimationResultsFragment.requireContext(), parkingFeeMessage,
                    new ParkingFeeConfirmAction(viewModel), new ParkingFeeCancelAction(() -> {
                        reserve.onCancelReservationClicked();
                        return kotlin.Unit.INSTANCE;
                    }));
        } else if (reserveEvent instanceof ReserveCarViewModel.ReserveEvent.NoParkingFee || reserveEvent == ReserveCarViewModel.ReserveEvent.VehicleTaken.INSTANCE) {
            viewModel.getPriceEstimation().refresh();
        } else {
            // Every other ReserveEvent, including any new subtype, is passed to handleNavigationAction.
            AppHelper.handleNavigationAction(estimationResultsFragment.getAppSession(), reserveEvent, estimationResultsFragment);
        }
    }

    private static void onMobileNumberEvent(UpdateMobileNumberActivity updateMobileNumberActivity, RegistrationViewModel4.RegistrationEvent registrationEvent) {
        // Reset closes the screen. Only SetUserCountryCode builds UI.
        if (registrationEvent instanceof RegistrationViewModel4.RegistrationEvent.Reset) {
            updateMobileNumberActivity.finish();
        } else if (registrationEvent instanceof RegistrationViewModel4.RegistrationEvent.SetUserCountryCode) {
            String initialCode = ((RegistrationViewModel4.RegistrationEvent.SetUserCountryCode) registrationEvent).getCountryCode();
            // The tag checked here is the same string the new fragment is tagged with
            // below, and the two must stay identical. If the check is non-null, the event
            // changes nothing.
            if (updateMobileNumberActivity.getSupportFragmentManager().findFragmentByTag("country_code_selector_fragment") == null) {
                Fragment selectorFragment = new CountryCodeSelectorFragment();
                Bundle bundle = new Bundle();
                // The selector receives the country code under the "InitialCode" key.
                bundle.putString("InitialCode", initialCode);
                selectorFragment.setArguments(bundle);
                updateMobileNumberActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.country_code_selector_fragment_container_view, selectorFragment, "country_code_selector_fragment")
                        .commit();
            }
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Case 27 (JourneyStateObserver): the renting sheets stand in the rental container, which
     * follows the selected vehicle and the journey itself; each gets bottomMapPadding, so the map
     * padding stays consistent across Default, Selected and Detail. Closed hides the sheet.
     */
    private static void onJourneyState(com.we.weshare.rental.map.MainActivity mainActivity, JourneyUiState journeyUiState) {
        RentalNavigator navigator = mainActivity.getRentalNavigator();
        if (journeyUiState == JourneyUiState.Closed.INSTANCE) {
            mainActivity.onDismiss();
            navigator.clearSheet();
        } else {
            navigator.showRentalContainer(mainActivity.getSupportFragmentManager(), mainActivity.getBottomMapPadding());
        }
    }

    /**
     * Case 28: a camera update to the tracked location's bounds is emitted only when the map is
     * active and bounds are known; otherwise the emission is ignored.
     */
    private static void onMapActive(com.we.weshare.rental.map.WeShareMapViewModel viewModel, Boolean isActive) {
        if (!isActive) {
            return;
        }
        com.google.android.gms.maps.model.LatLngBounds bounds = viewModel.getLocationTrackingUseCase().getBounds();
        if (bounds != null) {
            // When no map padding has been set yet, an empty padding list is used.
            viewModel.getRouteStateSubject().setValue(MapBounds.create(bounds, viewModel.getMapPaddingSubject().getValue()));
        }
    }

    /**
     * Case 25: the renting container's sheet follows its state. A change from a locked state (error,
     * disabled) to another fades the sheet's views in; a selected vehicle expands the sheet, none
     * (Hidden) collapses it, Loading shows its modal, the other states expand it and publish its
     * height as it lays out.
     */
    private static void onContainerSheetState(com.we.weshare.rental.bottomsheet.container.RentalContainerFragment fragment, RentalActionViewModel.BottomSheetState state) {
        boolean locked = state instanceof RentalActionViewModel.BottomSheetState.Error || state instanceof RentalActionViewModel.BottomSheetState.Disabled;
        if (fragment.isSheetLocked() && !locked) {
            android.view.animation.AlphaAnimation alphaAnimation = new android.view.animation.AlphaAnimation(0.1f, 1.0f);
            alphaAnimation.setDuration(500);
            fragment.binding.iconView.startAnimation(alphaAnimation);
            fragment.binding.divider.startAnimation(alphaAnimation);
            fragment.binding.secondaryFragmentContainer.startAnimation(alphaAnimation);
            fragment.binding.primaryFragmentContainer.startAnimation(alphaAnimation);
        }
        fragment.setSheetLocked(locked);
        // Readiness is cleared on every state; only Hidden sets it again, before configuring.
        fragment.setBottomSheetReady(false);
        if (state instanceof RentalActionViewModel.BottomSheetState.VehicleSelected) {
            fragment.bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
            fragment.configureBottomSheet();
        } else if (state == RentalActionViewModel.BottomSheetState.Hidden.INSTANCE) {
            fragment.setBottomSheetReady(true);
            fragment.configureBottomSheet();
            fragment.bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
        } else if (state == RentalActionViewModel.BottomSheetState.Loading.INSTANCE) {
            // Loading leaves the sheet as it is and shows its modal in the child manager, as the first
            // commit's ModalNavigator.show(childFragmentManager) with its flags left false: the
            // cancel-reservation sheet, which cancels the booking.
            fragment.getRentalNavigator().showCancelReservation(fragment.getChildFragmentManager(), false, false);
        } else {
            fragment.removeLayoutListener();
            fragment.binding.bottomSheetConstraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(fragment.getLayoutListener());
            fragment.bottomSheetBehavior.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Case 29 (the map dialogs handler's update dialog): true shows the update dialog, whose
     * confirmation navigates on through the handler with this observer's activity; false dismisses
     * it.
     */
    private static void onUpdateDialogState(com.we.weshare.rental.map.util.dialogs.MapDialogsHandler.UpdateDialogObserver updateDialogObserver, Boolean shouldShow) {
        com.we.weshare.rental.map.util.dialogs.MapDialogsHandler handler = updateDialogObserver.getHandler();
        if (shouldShow) {
            handler.getUpdateDialogHelper().showUpdateDialog(updateDialogObserver.getActivity(),
                new com.we.weshare.rental.map.util.dialogs.NavigateAfterDialogLambda(handler, updateDialogObserver));
            return;
        }
        handler.getUpdateDialogHelper().dismissDialog();
    }
}
