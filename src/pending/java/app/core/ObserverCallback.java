/*
 * Dispatches each event to one screen's handler chosen by id. The constructor fixes the id and the
 * target, and onEvent casts the target and the payload to the types that id expects, so a target
 * or non-null payload of another type fails at its cast. Many branches compare the payload with
 * singleton instances and throw NoWhenBranchMatchedException for anything they do not list, while
 * some, such as cases 6, 12 and 17, ignore values they do not handle. No state is kept beyond the
 * two fields. Every effect goes through the target: finishing or dismissing a screen, showing a
 * dialog or message, moving focus or setting live data.
 */
package app.core;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.MutableLiveData;
import com.adyen.checkout.core.exception.ComponentException;
import com.adyen.checkout.core.log.Logger;
import com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.we.weshare.R;
import com.we.weshare.damage.ReportDamageActivity;
import com.we.weshare.damage.success.CallCucaActivity;
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity;
import com.we.weshare.pricepackages.selector.ChoosePackageFragment;
import com.we.weshare.profile.delete.DeletingAccountActivity;
import com.we.weshare.registration.address.EnterManualAddressActivity;
import com.we.weshare.registration.signin.WelcomeActivity;
import com.we.weshare.rental.bottomsheet.action.carsleeping.VehicleConnectingDialog;
import com.we.weshare.rental.bottomsheet.cancelation.CancelReservationDialogFragment;
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment;
import com.we.weshare.rental.listview.VehicleListActivity;
import com.we.weshare.rental.listview.VehicleListViewModel;
import com.we.weshare.rental.map.MainActivity;
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler;
import com.we.weshare.rental.map.util.dialogs.TrackAndNavigateLambda;
import com.we.weshare.rental.map.util.dialogs.TrackEventLambda;
import com.we.weshare.rental.outage.IdleOutageDialog;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

// Merged observer lambdas; the id selects which screen's callback runs.
public final class ObserverCallback implements EventObserver {
    /**
     * Ids 0 to 23 each have their own branch. Every other value, negative ones included, is the
     * ContainerActivity branch, in src/main/java/app/core/ObserverCallback.java.
     */
    public final int id;
    /**
     * The object the chosen branch acts on; each id casts it to its own screen, fragment, view
     * model or helper type.
     */
    public final Object target;

    /**
     * Stores both values as given; nothing checks that the target suits the id until onEvent casts
     * it.
     */
    public ObserverCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * Called with each event, and obj is cast per id. Cases 0, 2 and 11 skip a null payload, while
     * case 6 unboxes its Boolean and so throws NullPointerException on null.
     */
    @Override
    public final void onEvent(Object obj) {
        int i = this.id;
        // Stays null when no component state exists, so the case 1 log then prints "null" for
        // isReady.
        Boolean bool = null;
        int i2 = -1;
        // An id with no case here, such as 10 or 18 to 23, falls out of the switch and the event
        // is dropped without any effect.
        switch (i) {
            case 0:
                ActionComponentDialogFragment actionComponentDialogFragment = (ActionComponentDialogFragment) this.target;
                ActionResult componentError = (ActionResult) obj;
                ActionComponentDialogFragment dialogFragmentCompanion = ActionComponentDialogFragment.k;
                // A null result is ignored and nothing is passed on.
                if (componentError != null) {
                    actionComponentDialogFragment.w(componentError);
                }
                return;
            case 1:
                PaymentMethodViewModel paymentMethodViewModel = (PaymentMethodViewModel) this.target;
                ActionResult actionResult = (ActionResult) obj;
                // The result is stored before the state check, so it is kept even when the state
                // is not Pending.
                paymentMethodViewModel.pendingAction = actionResult;
                // Reads the current state before changing anything, so the log and the check below
                // both see the state as it was when the error arrived.
                PaymentFragmentState fragmentState = paymentMethodViewModel.mutableState.getValue();
                ComponentState componentState = paymentMethodViewModel.paymentDetails;
                String tag = PaymentMethodViewModel.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("componentErrorOccurred - componentState.isReady: ");
                if (componentState != null) {
                    bool = Boolean.valueOf(componentState.isReady);
                }
                sb.append(bool);
                sb.append(" - fragmentState: ");
                sb.append(fragmentState);
                Logger.v(tag, sb.toString());
                // Only a Pending state turns into Failed carrying the result; any other state,
                // null included, is left as it was. setValue notifies the state's observers at
                // once.
                if (fragmentState instanceof PaymentFragmentState.Pending) {
                    PaymentFragmentState.Failed failedState = new PaymentFragmentState.Failed(actionResult);
                    Logger.v(tag, Intrinsics.stringPlus("componentErrorOccurred - setting fragment state ", failedState));
                    paymentMethodViewModel.mutableState.setValue(failedState);
                    return;
                }
                return;
            case 2:
                ActionComponentBase qrCodeComponent = (QRCodeComponent) this.target;
                ComponentException componentException = (ComponentException) obj;
                ComponentProvider<QRCodeComponent, QrConfiguration> provider = QRCodeComponent.q;
                // A null exception is ignored; a real one is logged and wrapped in an ActionResult
                // on errorLiveData. postValue may be called from any thread and hands the value to
                // observers on the main thread later.
                if (componentException != null) {
                    Logger.e(QrCodeLogging.TAG, "onError");
                    qrCodeComponent.errorLiveData.postValue(new ActionResult(componentException));
                }
                return;
            case 3:
                ReportDamageActivity reportDamageActivity = (ReportDamageActivity) this.target;
                UiState uiState = (UiState) obj;
                int i3 = ReportDamageActivity.placeholder;
                // Loading sets a result code and finishes the screen, and Idle behaves like the
                // back button. ShowError first asks the error handler, and only when it returns
                // false does the upload error message go to the snack bar host through
                // AppUtils.logError.
                if (Intrinsics.areEqual(uiState, UiState.Loading.INSTANCE)) {
                    reportDamageActivity.setResult(-1);
                    reportDamageActivity.finish();
                } else if (Intrinsics.areEqual(uiState, UiState.Idle.INSTANCE)) {
                    reportDamageActivity.onBackPressed();
                } else if (uiState instanceof UiState.ShowError) {
                    if (!((ErrorHandler) reportDamageActivity.service.getValue()).handle(((UiState.ShowError) uiState).error)) {
                        AppUtils.logError((SnackBarHost) reportDamageActivity.snackBarContext.getValue(), R.string.damage_report_upload_error);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 4:
                CallCucaActivity callCucaActivity = (CallCucaActivity) this.target;
                CallCucaViewModel.Event callCucaEvent = (CallCucaViewModel.Event) obj;
                int i4 = CallCucaActivity.defaultFlag;
                // Dismiss is the only event this branch accepts; any other event throws.
                if (Intrinsics.areEqual(callCucaEvent, CallCucaViewModel.Event.Dismiss.INSTANCE)) {
                    callCucaActivity.dismiss();
                    return;
                }
                throw new NoWhenBranchMatchedException();
            case 5:
                DLPermissionActivity dLPermissionActivity = (DLPermissionActivity) this.target;
                RegistrationMenuViewModel.MenuEvent menuEvent = (RegistrationMenuViewModel.MenuEvent) obj;
                int i5 = DLPermissionActivity.stability;
                // Close shows the general error message as a toast and leaves the screen open. The
                // two Open events hand their link to getState(), and Dismissed calls proceed with
                // true and only then finishes the activity.
                if (Intrinsics.areEqual(menuEvent, RegistrationMenuViewModel.MenuEvent.Close.INSTANCE)) {
                    Toast.makeText(dLPermissionActivity, R.string.general_error_message, 0).show();
                } else if (menuEvent instanceof RegistrationMenuViewModel.MenuEvent.OpenPrivacy) {
                    dLPermissionActivity.getState().openPrivacy(dLPermissionActivity, ((RegistrationMenuViewModel.MenuEvent.OpenPrivacy) menuEvent).link);
                } else if (menuEvent instanceof RegistrationMenuViewModel.MenuEvent.OpenTerms) {
                    dLPermissionActivity.getState().openTerms(dLPermissionActivity, ((RegistrationMenuViewModel.MenuEvent.OpenTerms) menuEvent).link);
                } else if (Intrinsics.areEqual(menuEvent, RegistrationMenuViewModel.MenuEvent.Dismissed.INSTANCE)) {
                    dLPermissionActivity.getState().proceed(dLPermissionActivity, true);
                    dLPermissionActivity.finish();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 6:
                OptionToggleModel optionToggleModel = (OptionToggleModel) this.target;
                Boolean bool2 = (Boolean) obj;
                // A true value unchecks exclusiveOption if it is checked; false, or an option
                // already unchecked, changes nothing.
                if (bool2.booleanValue() && optionToggleModel.exclusiveOption.isChecked()) {
                    optionToggleModel.exclusiveOption.setChecked(false);
                    return;
                }
                return;
            case 7:
                ChoosePackageFragment choosePackageFragment = (ChoosePackageFragment) this.target;
                ChoosePackageViewModel.Event packageEvent = (ChoosePackageViewModel.Event) obj;
                int i6 = ChoosePackageFragment.DEFAULT_ZERO;
                // Close and OpenPackage are the only accepted events. OpenPackage opens the
                // event's price package through the session with the hosting activity, and any
                // other event throws.
                if (packageEvent instanceof ChoosePackageViewModel.Event.Close) {
                    // Only a Close with triggerReservation set sends a result, but every Close
                    // then launches the dismissing coroutine.
                    if (((ChoosePackageViewModel.Event.Close) packageEvent).triggerReservation) {
                        Pair[] pairs = new Pair[1];
                        pairs[0] = new Pair<>("KEY_TRIGGER_RESERVATION", Boolean.TRUE);
                        Bundle bundle = Bundles.bundleOf(pairs);
                        FragmentManager parentFragmentManager = choosePackageFragment.getParentFragmentManager();
                        // Follows FragmentManager's result delivery. A listener registered for
                        // REQUEST_TRIGGER_RESERVATION whose lifecycle is at least STARTED gets the
                        // bundle at once. Otherwise the bundle waits in mResults until a listener
                        // is set, and a newer result under the same key replaces it.
                        FragmentManager.LifecycleAwareResultListener resultListener = parentFragmentManager.mResultListeners.get("REQUEST_TRIGGER_RESERVATION");
                        if (resultListener != null) {
                            if (resultListener.mLifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                resultListener.mListener.onFragmentResult("REQUEST_TRIGGER_RESERVATION", bundle);
                            } else {
                                parentFragmentManager.mResults.put("REQUEST_TRIGGER_RESERVATION", bundle);
                            }
                        } else {
                            parentFragmentManager.mResults.put("REQUEST_TRIGGER_RESERVATION", bundle);
                        }
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Objects.toString(bundle);
                        }
                    }
                    CoroutineScope scope = choosePackageFragment.coroutineScope;
                    // coroutineScope must be set before any Close arrives. If it is still null the
                    // branch throws UninitializedPropertyAccessException, after any reservation
                    // result was already delivered.
                    if (scope != null) {
                        CoroutineBuilders.launch(scope, null, 0, new DismissSelectorCoroutine(choosePackageFragment, null), 3, null);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                } else if (packageEvent instanceof ChoosePackageViewModel.Event.OpenPackage) {
                    ((AppSession) choosePackageFragment.rootScopeLazy.getValue()).openPricePackage(choosePackageFragment.requireActivity(), ((ChoosePackageViewModel.Event.OpenPackage) packageEvent).pricePackage);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 8:
                // Copies each Boolean, null included, into the target live data; setValue must run
                // on the main thread and notifies its observers at once.
                MutableLiveData liveValue = (MergedLiveValue) this.target;
                Boolean bool6 = (Boolean) obj;
                liveValue.setValue(bool6);
                return;
            case 9:
                DeletingAccountActivity deletingAccountActivity = (DeletingAccountActivity) this.target;
                DeletingAccountViewModel.Event accountEvent = (DeletingAccountViewModel.Event) obj;
                int i7 = DeletingAccountActivity.NO_FLAGS;
                // Close opens the main screen and then finishes this one. Restart first finishes
                // this activity together with the ones below it in the task that share its
                // affinity, and then opens the start screen.
                if (Intrinsics.areEqual(accountEvent, DeletingAccountViewModel.Event.Close.INSTANCE)) {
                    ((AppSession) deletingAccountActivity.tracker.getValue()).openMain(deletingAccountActivity, true);
                    deletingAccountActivity.finish();
                    return;
                } else if (Intrinsics.areEqual(accountEvent, DeletingAccountViewModel.Event.Restart.INSTANCE)) {
                    deletingAccountActivity.finishAffinity();
                    // Opens the start screen with both boolean flags false.
                    ActivityNavigator.ActivityNavigatorDefaults.openStart((AppSession) deletingAccountActivity.tracker.getValue(), deletingAccountActivity, false, false, 6, null);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 11:
                EnterManualAddressActivity enterManualAddressActivity = (EnterManualAddressActivity) this.target;
                AddressFormViewModel.FormField formField = (AddressFormViewModel.FormField) obj;
                int i8 = EnterManualAddressActivity.DEFAULT_FLAGS;
                // A null field does nothing. Ordinals 0 to 3 focus the street, house number,
                // postal code and city inputs in that order, so ordinal 2 focuses postalCodeInput;
                // any other ordinal throws. A binding not yet set throws
                // UninitializedPropertyAccessException before any focus moves.
                if (formField != null) {
                    int ordinal = formField.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            ActivityEnterManualAddressBinding houseNumberBinding = enterManualAddressActivity.binding;
                            if (houseNumberBinding != null) {
                                houseNumberBinding.houseNumberInput.requestFocus();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (ordinal == 2) {
                            ActivityEnterManualAddressBinding postalCodeBinding = enterManualAddressActivity.binding;
                            if (postalCodeBinding != null) {
                                postalCodeBinding.postalCodeInput.requestFocus();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (ordinal == 3) {
                            ActivityEnterManualAddressBinding cityBinding = enterManualAddressActivity.binding;
                            if (cityBinding != null) {
                                cityBinding.cityInput.requestFocus();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        ActivityEnterManualAddressBinding streetBinding = enterManualAddressActivity.binding;
                        if (streetBinding != null) {
                            streetBinding.streetInput.requestFocus();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached only after one of the four inputs took focus; the soft input mode is
                    // then changed when the activity has a window, and a missing window skips it
                    // quietly.
                    Window window = enterManualAddressActivity.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(5);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                CreditState creditState = (CreditState) obj;
                WelcomeActivity.Companion companion = WelcomeActivity.Companion;
                // Only three states act: CreditSuccess shows a success dialog, Idle the no-credit
                // dialog and CouponError the coupon error dialog. Any other state is ignored
                // without throwing.
                if (creditState instanceof CreditState.Credit.CreditSuccess) {
                    PromoDialogs promoDialogs = welcomeActivity.getPromoDialogs();
                    FragmentManager supportFragmentManager = welcomeActivity.getSupportFragmentManager();
                    CreditState.Credit.CreditSuccess creditSuccess = (CreditState.Credit.CreditSuccess) creditState;
                    Money money = creditSuccess.amount;
                    Date date = creditSuccess.expiryDate;
                    WelcomePromoConfirm confirmAction = new WelcomePromoConfirm(welcomeActivity);
                    String string = welcomeActivity.getString(R.string.registration_promo_dialog_success_title);
                    Object[] objArr = new Object[2];
                    // The message takes two arguments in this order: the expiry date in short
                    // form, then the amount formatted below.
                    objArr[0] = promoDialogs.dateFormatter.formatShortDate(date);
                    double amount = money.value;
                    String currencyIso = money.currencyIso;
                    // Uses the default locale's currency format with exactly two fraction digits
                    // and the money's ISO code, so a value of 5.0 prints as 5.00 with that
                    // currency's symbol placed as the locale wants. An unknown code makes
                    // Currency.getInstance throw IllegalArgumentException.
                    NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                    currencyInstance.setMinimumFractionDigits(2);
                    currencyInstance.setMaximumFractionDigits(2);
                    currencyInstance.setCurrency(Currency.getInstance(currencyIso));
                    String formattedAmount = currencyInstance.format(amount);
                    objArr[1] = formattedAmount;
                    String string2 = welcomeActivity.getString(R.string.registration_promo_dialog_success_message, objArr);
                    // The title and the formatted message go into string-based dialog options, and
                    // the single OK action runs WelcomePromoConfirm for this activity.
                    DialogOptions.DialogOptionsForString options = new DialogOptions.DialogOptionsForString(string, string2, null, null, false, null, 44);
                    String okButton = welcomeActivity.getString(R.string.registration_promo_dialog_ok_button);
                    PromoDialogs.show(promoDialogs, welcomeActivity, options, new DialogAction.DialogActionForString(okButton, null, null, false, confirmAction, 14), null, 8, null);
                    return;
                } else if (Intrinsics.areEqual(creditState, CreditState.Idle.INSTANCE)) {
                    welcomeActivity.getPromoDialogs().showNoCredit(welcomeActivity);
                    return;
                } else if (Intrinsics.areEqual(creditState, CreditState.Coupon.CouponError.INSTANCE)) {
                    welcomeActivity.getPromoDialogs().showCouponError(welcomeActivity);
                    return;
                } else {
                    return;
                }
            case 13:
                VehicleConnectingDialog vehicleConnectingDialog = (VehicleConnectingDialog) this.target;
                VehicleConnectingViewModel.Event connectingEvent = (VehicleConnectingViewModel.Event) obj;
                int i10 = VehicleConnectingDialog.DEFAULT_INDEX;
                // Every accepted event ends by dismissing the dialog. Failed first shows the
                // vehicle error and Timeout the vehicle sleeping dialog, both on the parent
                // fragment manager. Connected first tells the listener when one is set. Any other
                // event throws.
                if (Intrinsics.areEqual(connectingEvent, VehicleConnectingViewModel.Event.Failed.INSTANCE)) {
                    AppSession appSession = (AppSession) vehicleConnectingDialog.repositoryLazy.getValue();
                    FragmentManager parentFragmentManager2 = vehicleConnectingDialog.getParentFragmentManager();
                    DialogNavigator.DialogNavigatorDefaults.showVehicleError(appSession, parentFragmentManager2, false, false, 6, null);
                    vehicleConnectingDialog.dismiss();
                } else if (Intrinsics.areEqual(connectingEvent, VehicleConnectingViewModel.Event.Connected.INSTANCE)) {
                    VehicleConnectingDialog.Listener listener = vehicleConnectingDialog.listener;
                    if (listener != null) {
                        listener.onConnected();
                    }
                    vehicleConnectingDialog.dismiss();
                } else if (Intrinsics.areEqual(connectingEvent, VehicleConnectingViewModel.Event.Timeout.INSTANCE)) {
                    DialogNavigator dialogNavigator = (AppSession) vehicleConnectingDialog.repositoryLazy.getValue();
                    FragmentManager parentFragmentManager3 = vehicleConnectingDialog.getParentFragmentManager();
                    dialogNavigator.showVehicleSleepingDialog(parentFragmentManager3, false);
                    vehicleConnectingDialog.dismiss();
                } else if (Intrinsics.areEqual(connectingEvent, VehicleConnectingViewModel.Event.Dismiss.INSTANCE)) {
                    vehicleConnectingDialog.dismiss();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 14:
                BottomSheetDialogFragment cancelReservationDialogFragment = (CancelReservationDialogFragment) this.target;
                CancelReservationViewModel.Event event = (CancelReservationViewModel.Event) obj;
                int i11 = CancelReservationDialogFragment.INITIAL_STATE;
                // Reset is the only accepted event and dismisses the sheet; any other event
                // throws.
                if (Intrinsics.areEqual(event, CancelReservationViewModel.Event.Reset.INSTANCE)) {
                    cancelReservationDialogFragment.dismiss();
                    return;
                }
                throw new NoWhenBranchMatchedException();
            case 15:
                RentalContainerFragment rentalContainerFragment = (RentalContainerFragment) this.target;
                FlashLightUiState flashLightUiState = (FlashLightUiState) obj;
                int i12 = RentalContainerFragment.defaultFlags;
                // Idle shows nothing. Loading and Ready show plain snack bar messages, and
                // Unavailable and Disabled go through AppUtils.logError with their own strings. A
                // GeneralError hands its throwable to the error handler, whose return value is not
                // used here.
                if (Intrinsics.areEqual(flashLightUiState, FlashLightUiState.Idle.INSTANCE)) {
                    return;
                }
                if (Intrinsics.areEqual(flashLightUiState, FlashLightUiState.Loading.INSTANCE)) {
                    SnackBarHost.SnackBarHostDefaults.showMessage(rentalContainerFragment.getSnackBarHost(), R.string.banner_flashlights_success, null, new Object[0], 2, null);
                } else if (Intrinsics.areEqual(flashLightUiState, FlashLightUiState.Ready.INSTANCE)) {
                    SnackBarHost.SnackBarHostDefaults.showMessage(rentalContainerFragment.getSnackBarHost(), R.string.banner_flashlights_exceeded_warning, null, new Object[0], 2, null);
                } else if (Intrinsics.areEqual(flashLightUiState, FlashLightUiState.Unavailable.INSTANCE)) {
                    AppUtils.logError(rentalContainerFragment.getSnackBarHost(), R.string.error_2250);
                } else if (Intrinsics.areEqual(flashLightUiState, FlashLightUiState.Disabled.INSTANCE)) {
                    AppUtils.logError(rentalContainerFragment.getSnackBarHost(), R.string.error_car_flashlights);
                } else if (flashLightUiState instanceof FlashLightUiState.GeneralError) {
                    ((ErrorHandler) rentalContainerFragment.errorHandlerService.getValue()).handle(((FlashLightUiState.GeneralError) flashLightUiState).throwable);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 16:
                // All handling of list events lives in the activity's static onEvent; this branch
                // only casts and forwards.
                VehicleListActivity.onEvent((VehicleListActivity) this.target, (VehicleListViewModel.Event) obj);
                return;
            case 17:
                VehicleSelectionHandler selectionHandler = (VehicleSelectionHandler) this.target;
                VehicleEvent vehicleEvent = (VehicleEvent) obj;
                // Only Selected events reach the selection listener, with their vehicle; every
                // other event is ignored.
                if (vehicleEvent instanceof VehicleEvent.Selected) {
                    selectionHandler.selectionListener.onVehicleSelected(((VehicleEvent.Selected) vehicleEvent).vehicle);
                    return;
                }
                return;
            // case 20 (the splash's start state: waiting logged, READY resolves the navigator and the
            // view model and tracks a package notification's tap, BROKEN shows the no-connection
            // message) stands in src/main/java in SplashActivity's state observer and onReady.
        }
    }
}
