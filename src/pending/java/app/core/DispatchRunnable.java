/*
 * Runs one of eleven completion actions on the view model held in target, picked by caseId. Most
 * branches set a loading, busy or in-progress state back to false. The others show a snackbar,
 * close the open-car flow, or subscribe to account and vehicle streams and store the resulting
 * subscriptions in the view model so they can be disposed later.
 */
package app.core;

import com.we.weshare.R;
import com.we.weshare.account.data.RegistrationSteps;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.rental.map.MainActivityViewModel;
import com.we.weshare.rental.map.WeShareMapViewModel;

import java.util.concurrent.TimeUnit;

/** Completion action that runs one of several view-model callbacks, chosen by {@link #caseId}. */
public final class DispatchRunnable
    implements Action {
  /**
   * Values 0 to 9 pick a named branch; 10 and every other value, negatives included, reach the
   * cancel-subscription fallback.
   */
  public final int caseId;
  /**
   * Must be the view model type that the chosen branch casts to; any other type throws
   * ClassCastException when run.
   */
  public final Object target;
    @Override
    public final void run() {
        int i = caseId;
        if (i == 0) {
            final VehicleDeselectionUseCase vehicledeselectionusecase = (VehicleDeselectionUseCase)target;
            EdgeTreatment.checkNotNullParameter(vehicledeselectionusecase, "this$0");
            // Case 0 reports the deselection first and only then asks the vehicle service to
            // refresh.
            vehicledeselectionusecase.deselectVehicle.observeVehicleDeselection(true);
            vehicledeselectionusecase.vehicleService.refresh();
            return;
        }
        else
        if (i == 1) {
            final RegistrationViewModel6 registrationviewmodel6 = (RegistrationViewModel6)target;
            EdgeTreatment.checkNotNullParameter(registrationviewmodel6, "this$0");
            // Cases 1, 2, 8, 9 and the fallback do nothing but end a loading state.
            registrationviewmodel6.isLoading.setValue(Boolean.FALSE);
            return;
        }
        else
        if (i == 2) {
            final LoadingViewModel loadingViewModel = (LoadingViewModel)target;
            EdgeTreatment.checkNotNullParameter(loadingViewModel, "this$0");
            loadingViewModel.loadingState.setLoading(false);
            return;
        }
        else
        if (i == 3) {
            final OpenCarViewModel opencarviewmodel = (OpenCarViewModel)target;
            EdgeTreatment.checkNotNullParameter(opencarviewmodel, "this$0");
            // Unlocking is cleared first, whatever the spy state.
            opencarviewmodel.unlocking.setValue(Boolean.FALSE);
            // A Closed event is sent only while the stop-over spy has not finished; either way the
            // spy is then replaced, so the next unlock does not see the old one's finished flag.
            if (!opencarviewmodel.stopOverSpy.finished)
                opencarviewmodel.uiEvents.setValue(OpenCarViewModel.OpenCarState.Closed.instance);
            opencarviewmodel.stopOverSpy = new OpenCarViewModel.EndStopOverIntervalSpy(0L, false, 3);
            return;
        }
        else
        if (i == 4) {
            final EndRentalViewModel endrentalviewmodel = (EndRentalViewModel)target;
            EdgeTreatment.checkNotNullParameter(endrentalviewmodel, "this$0");
            // Shows the car-lock banner; the empty array supplies no format arguments.
            SnackBarHost.SnackBarHostDefaults.showFormattedMessageWithDefaults(endrentalviewmodel.notifications, R.string.banner_carlock, null, new Object[0], 2, null);
            return;
        }
        else
        if (i == 5) {
            // The poll, the journey bus, rewards, the list button, the bottom sheet and the
            // after-journey actions of this case are in src/main/java's DispatchRunnable; the
            // registration steps and the account status wait here.
            final MainActivityViewModel mainactivityviewmodel = (MainActivityViewModel)target;
            EdgeTreatment.checkNotNullParameter(mainactivityviewmodel, "this$0");
            // Both account subscriptions are made only while the promotion service is disabled;
            // the status one also needs a user logged in at the moment this runs.
            if (!mainactivityviewmodel.promotionService.isEnabled()) {
                final DisposableContainer tracker2 = mainactivityviewmodel.tracker;
                // distinctUntilChanged drops consecutive equal registration steps, so the handler
                // only sees real changes.
                final Observable<RegistrationSteps> observable2 = mainactivityviewmodel.accountService.getRegistrationSteps().distinctUntilChanged();
                EdgeTreatment.checkNotNullExpressionValue(observable2, "accountService.registrat\u2026ps.distinctUntilChanged()");
                // The disposable goes into the view model's tracker so it can be disposed with the
                // view model's other subscriptions.
                RadixChecker.add(tracker2, ObservableBuilder.subscribeBy(observable2, null, null, new RegistrationStepsHandler(mainactivityviewmodel), 3));
                if (mainactivityviewmodel.accountService.isLoggedIn()) {
                    final DisposableContainer tracker3 = mainactivityviewmodel.tracker;
                    final Observable<UserAccountStatus> observable3 = mainactivityviewmodel.accountService.userAccountStatus().distinctUntilChanged();
                    EdgeTreatment.checkNotNullExpressionValue(observable3, "accountService.userAccou\u2026us.distinctUntilChanged()");
                    RadixChecker.add(tracker3, ObservableBuilder.subscribeBy(observable3, null, null, new UserAccountStatusHandler(mainactivityviewmodel), 3));
                }
            }
            return;
        }
        else if (i == 6) {
            final WeShareMapViewModel weshareMapViewModel = (WeShareMapViewModel)target;
            EdgeTreatment.checkNotNullParameter(weshareMapViewModel, "this$0");
            // Case 6 follows the selected vehicle's map state, skipping consecutive equal states.
            Observable<MapStateHolder.MapState> state = weshareMapViewModel.selectedVehicleUseCase.vehicleStore.selectedVehicle().distinctUntilChanged();
            EdgeTreatment.checkNotNullExpressionValue(state, "getSelectedVehicle()\n   \u2026  .distinctUntilChanged()");
            // Registered with the view model so the subscription ends with its other disposables.
            weshareMapViewModel.addDisposable(ObservableBuilder.subscribeBy(state, null, null, new MapStateObserver3(weshareMapViewModel), 3));
            return;
        } else if (i == 7) {
            final FlashLightViewModel flashLightViewModel = (FlashLightViewModel)target;
            EdgeTreatment.checkNotNullParameter(flashLightViewModel, "this$0");
            // Case 7 only marks the flash as available.
            flashLightViewModel.flashAvailable.setValue(Boolean.TRUE);
            return;
        }
        else {
            if (this.caseId == 8) {
                final SubscriptionViewModel2 subscriptionViewModel2 = (SubscriptionViewModel2)target;
                EdgeTreatment.checkNotNullParameter(subscriptionViewModel2, "this$0");
                subscriptionViewModel2.isBusy.setValue(Boolean.FALSE);
                return;
            }
            if (this.caseId == 9) {
                final ProgressViewModel progressViewModel = (ProgressViewModel)target;
                EdgeTreatment.checkNotNullParameter(progressViewModel, "this$0");
                progressViewModel.inProgress.setValue(Boolean.FALSE);
                return;
            }
            final CancelSubscriptionViewModel cancelSubscriptionViewModel = (CancelSubscriptionViewModel)target;
            EdgeTreatment.checkNotNullParameter(cancelSubscriptionViewModel, "this$0");
            cancelSubscriptionViewModel.isLoading.setValue(Boolean.FALSE);
        }
    }

    public DispatchRunnable(Object target, int case_id) {
        this.caseId = case_id;
        this.target = target;
        return;
    }
}
