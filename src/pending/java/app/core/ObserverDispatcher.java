/*
 * Routes each value from an observed source to one of many screen handlers, chosen by the caseId
 * given at construction; target is the object that handler works on. p switches on caseId, casts
 * both target and the value to the types that case expects, and then shows dialogs, starts flows,
 * updates view state or forwards to a static handler on the target's class. Many cases end by
 * throwing NoWhenBranchMatchedException for a value they do not match. Instances share no state:
 * each holds only its id and target. The default branch serves every id that has no case of its
 * own.
 */
package app.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.adyen.checkout.core.exception.CheckoutException;
import com.adyen.checkout.core.log.Logger;
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment;
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment;
import com.adyen.checkout.dropin.ui.component.GooglePayComponentDialogFragment;
import com.adyen.checkout.issuerlist.IssuerListSpinnerView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.we.weshare.R;
import com.we.weshare.billing.data.PaymentData;
import com.we.weshare.co2savings.ui.RentalSummaryActivity;
import com.we.weshare.co2savings.ui.RentalSummaryViewModel;
import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment;
import com.we.weshare.countrycodeselector.country.CountryCodeSelectionActivity;
import com.we.weshare.damage.area.SelectAreaActivity;
import com.we.weshare.damage.success.SuccessActivity;
import com.we.weshare.dlrevalidation.ui.checkingdocuments.DLRevalidationCheckingDocumentsActivity;
import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity;
import com.we.weshare.feedback.FeedbackSheetFragment;
import com.we.weshare.legal.LegalActivity;
import com.we.weshare.legal.acceptterms.AcceptTermsActivity;
import com.we.weshare.menu.ui.MenuFragment;
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity;
import com.we.weshare.pin.enter.EnterPinActivity;
import com.we.weshare.priceestimator.results.EstimationResultsFragment;
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity;
import com.we.weshare.registration.signin.WelcomeActivity;
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment;
import com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog;
import com.we.weshare.rental.bottomsheet.action.carsleeping.StartRentalVehicleSleepingDialog;
import com.we.weshare.rental.bottomsheet.action.carsleeping.VehicleConnectingDialog;
import com.we.weshare.rental.bottomsheet.action.endrental.EndRentalDialogFragment;
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationFragment;
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment;
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment;
import com.we.weshare.rental.map.MainActivity;
import com.we.weshare.rental.map.WeShareMapViewModel;
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler;
import com.we.weshare.rental.map.util.dialogs.NavigateAfterDialogLambda;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.core.hj4;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared observer whose behaviour is selected by {@code caseId}; {@code target} is the owner the
 * selected handler acts on.
 */
public final class ObserverDispatcher implements hj4 {
    /**
     * Selects the branch p runs and is fixed at construction, so one instance handles one kind of
     * emission for one owner. Ids without a case of their own, such as 16, 18, 25 or any value
     * above 26, run the default branch.
     */
    public final int caseId;
    /**
     * The owner each branch casts to its own type before use, for example an ActionPresenter for
     * case 0 or an IssuerListSpinnerView for case 3. A target of another type fails with
     * ClassCastException on the first emission, not here.
     */
    public final Object target;

    /**
     * Takes the target first and the case id second, the reverse of the field order. Nothing is
     * checked at construction, so a wrong pairing of id and target only shows up when p runs.
     */
    public ObserverDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Receives every emitted value; obj is cast to the value type the chosen case expects. Most
     * cases begin with Intrinsics.checkNotNullParameter on the target, which throws if the target
     * is null before any screen work is done.
     */
    @Override
    public final void p(Object obj) {
        switch (this.caseId) {
            case 0:
                ActionPresenter actionPresenter = (ActionPresenter) this.target;
                ActionResult result = (ActionResult) obj;
                Intrinsics.checkNotNullParameter(actionPresenter, "this$0");
                ActionPresenter.PresenterView presenterView = actionPresenter.view;
                // A null result and a result whose message is null both fall back to the fixed
                // text "Error handling action", so showError always receives a non-null string.
                String message = result == null ? null : result.getMessage();
                if (message == null) {
                    message = "Error handling action";
                }
                presenterView.showError(message);
                return;
            case 1:
                BaseComponentDialogFragment baseComponentDialogFragment = (BaseComponentDialogFragment) this.target;
                ComponentLoadState componentLoadState = (ComponentLoadState) obj;
                Intrinsics.checkNotNullParameter(baseComponentDialogFragment, "this$0");
                Logger.v(BaseComponentDialogFragment.k, Intrinsics.stringPlus("state: ", componentLoadState));
                // Passes true only for AWAITING_COMPONENT_INITIALIZATION and false for every other
                // state, including null.
                baseComponentDialogFragment.A(componentLoadState == ComponentLoadState.AWAITING_COMPONENT_INITIALIZATION);
                int stateIndex;
                // A null state becomes -1, so it matches neither handled index; otherwise the
                // state's ordinal is translated through BaseComponentDialogFragment.b's switch map
                // into the index tested below.
                if (componentLoadState == null) {
                    stateIndex = -1;
                } else {
                    stateIndex = BaseComponentDialogFragment.b.$SwitchMap$o$lr0[componentLoadState.ordinal()];
                }
                // Index 1 calls y() and returns; index 2 runs the validation below; any other
                // index, including -1, does nothing.
                if (stateIndex != 1) {
                    if (stateIndex == 2) {
                        ComponentState state = baseComponentDialogFragment.v().getState();
                        // A null or an invalid component state raises CheckoutException inside
                        // this try, so both failures share one path: the message is logged and
                        // reported to the error listener with the component_error text, the
                        // exception message and true. Only a valid state reaches z(state).
                        try {
                            if (state == null) {
                                throw new CheckoutException("PaymentComponentState are null.");
                            } else if (state.isValid()) {
                                baseComponentDialogFragment.z(state);
                            } else {
                                throw new CheckoutException("PaymentComponentState are not valid.");
                            }
                        } catch (CheckoutException e) {
                            Logger.e(BaseComponentDialogFragment.k, e.getMessage());
                            DropInBottomSheetDialogFragment.a errorListener = baseComponentDialogFragment.s();
                            String string = baseComponentDialogFragment.getString(R.string.component_error);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.component_error)");
                            String message2 = e.getMessage();
                            Intrinsics.checkNotNullExpressionValue(message2, "componentError.errorMessage");
                            errorListener.o(string, message2, true);
                        }
                        // Runs after the try whether or not the state was valid, so the saved
                        // state under "COMPONENT_FRAGMENT_STATE" is reset to IDLE on success and
                        // on failure alike. requireNonNull throws if w() returns null.
                        PaymentComponentViewModel viewModel = baseComponentDialogFragment.w();
                        Objects.requireNonNull(viewModel);
                        Logger.v(PaymentComponentViewModel.TAG, "paymentStarted");
                        ComponentLoadState componentLoadState2 = ComponentLoadState.IDLE;
                        viewModel.savedStateHandle.set("COMPONENT_FRAGMENT_STATE", componentLoadState2);
                        return;
                    }
                    return;
                }
                baseComponentDialogFragment.y();
                return;
            case 2:
                GooglePayComponentDialogFragment googlePayComponentDialogFragment = (GooglePayComponentDialogFragment) this.target;
                ActionResult result2 = (ActionResult) obj;
                Intrinsics.checkNotNullParameter(googlePayComponentDialogFragment, "this$0");
                // A null result is ignored; a non-null one logs its error and its message under
                // the fragment's tag and then calls u().
                if (result2 != null) {
                    String tag = GooglePayComponentDialogFragment.j;
                    Logger.e(tag, "ComponentError", result2.error);
                    Logger.e(tag, result2.getMessage());
                    googlePayComponentDialogFragment.u();
                    return;
                }
                return;
            case 3:
                IssuerListSpinnerView issuerListSpinnerView = (IssuerListSpinnerView) this.target;
                List list = (List) obj;
                // The adapter takes the emitted list itself as its items, not a copy, and
                // notifyDataSetChanged redraws every row. A null emission is stored as it is.
                IssuerListAdapter adapter = issuerListSpinnerView.e;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                return;
            case 4:
                // The rental summary's branch stands in src/main/java/app/core/ObserverDispatcher.java.
                return;
            case 5:
                CountryCodeSelectorFragment countryCodeSelectorFragment = (CountryCodeSelectorFragment) this.target;
                CountryCodeSelectorViewModel.FlagState flagState = (CountryCodeSelectorViewModel.FlagState) obj;
                Intrinsics.checkNotNullParameter(countryCodeSelectorFragment, "this$0");
                // Only FlagState.Empty is handled; any other value throws
                // NoWhenBranchMatchedException before anything is launched.
                if (!Intrinsics.areEqual(flagState, CountryCodeSelectorViewModel.FlagState.Empty.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The intent launcher is resolved lazily from rootServiceLazy on first use. launch
                // then receives the fragment, the key "result_key" and the result launcher.
                IntentLauncher intentLauncher = (IntentLauncher) countryCodeSelectorFragment.rootServiceLazy.getValue();
                ResultLauncher<Intent> resultLauncher = countryCodeSelectorFragment.activityResultLauncher;
                // The result launcher must be assigned before the first emission. While it is
                // still null, the Kotlin runtime throws UninitializedPropertyAccessException
                // naming countryCodeSelectionResultHandler.
                if (resultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("countryCodeSelectionResultHandler");
                    throw null;
                }
                intentLauncher.launch(countryCodeSelectorFragment, "result_key", resultLauncher);
                return;
            case 6:
                // Cases 6, 8, 9, 12 and 14 pass target and value straight to a static handler on
                // the target's class, without the null check on the target that the other cases
                // make.
                CountryCodeSelectionActivity.cancelAndFinish((CountryCodeSelectionActivity) this.target, obj);
                return;
            case 7:
                SelectAreaActivity selectAreaActivity = (SelectAreaActivity) this.target;
                DamageReportState damageReportState = (DamageReportState) obj;
                Intrinsics.checkNotNullParameter(selectAreaActivity, "this$0");
                // OpenPreview passes its image URI, report data and selected area, together with
                // cameraLauncher, to the store's openPreview.
                if (damageReportState instanceof DamageReportState.OpenPreview) {
                    Intrinsics.checkNotNullExpressionValue(damageReportState, "action");
                    DamageReportState.OpenPreview openPreview = (DamageReportState.OpenPreview) damageReportState;
                    selectAreaActivity.getStore().openPreview(selectAreaActivity, openPreview.imageUri, openPreview.reportData, openPreview.selectedDamageArea, selectAreaActivity.cameraLauncher);
                    return;
                } else if (Intrinsics.areEqual(damageReportState, DamageReportState.Closed.INSTANCE)) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so the camera starts at
                    // once when the permission is held. Order matters here: the rationale is
                    // checked only after the grant check fails, and the system request is made
                    // only when no rationale is due.
                    if (ContextServices.checkPermission(selectAreaActivity, "android.permission.CAMERA") == 0) {
                        selectAreaActivity.launchCamera2();
                        return;
                    } else if (PermissionCompat.shouldShowRationale(selectAreaActivity, "android.permission.CAMERA")) {
                        // Shown through the dialogs SnackBarHost when Android reports that a
                        // rationale is due. No permission request is made on this path.
                        SnackBarHost.SnackBarHostDefaults.showMessageWithDefaults((SnackBarHost) selectAreaActivity.dialogs.getValue(), "We need the camera permission to take a picture of damage", null, false, null, null, 30, null);
                        return;
                    } else {
                        selectAreaActivity.permissionLauncher.launch("android.permission.CAMERA", null);
                        return;
                    }
                } else if (Intrinsics.areEqual(damageReportState, DamageReportState.Empty.INSTANCE)) {
                    // Empty opens a yes/no confirmation with the in-trip title and an empty
                    // message. Yes runs ConfirmDuringTripAction and no runs
                    // CancelDuringTripAction, both built on the activity's view model.
                    // requireNonNull throws if the permission helper resolved to null.
                    PermissionsHelper permissionsHelper = (PermissionsHelper) selectAreaActivity.permissionHelper.getValue();
                    DamageReportViewModel viewModel2 = selectAreaActivity.getViewModel();
                    ConfirmDuringTripAction confirmDuringTripAction = new ConfirmDuringTripAction(viewModel2);
                    DamageReportViewModel viewModel3 = selectAreaActivity.getViewModel();
                    CancelDuringTripAction cancelDuringTripAction = new CancelDuringTripAction(viewModel3);
                    Objects.requireNonNull(permissionsHelper);
                    DialogProvider.Companion dialogCompanion = DialogProvider.Companion;
                    String string2 = selectAreaActivity.getString(R.string.damage_report_intrip_confirm_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri…ort_intrip_confirm_title)");
                    DialogAction.DialogActionForResource dialogActionForResource = new DialogAction.DialogActionForResource(Integer.valueOf(R.string.damage_report_intrip_confirm_button_no), null, null, false, new UnitFunctionWrapper(cancelDuringTripAction), 14);
                    DialogOptions.DialogOptionsForString dialogOptionsForString = new DialogOptions.DialogOptionsForString(string2, "", null, null, false, null, 44);
                    DialogAction.DialogActionForResource dialogActionForResource2 = new DialogAction.DialogActionForResource(Integer.valueOf(R.string.damage_report_intrip_confirm_button_yes), null, null, false, new ConfirmFunctionWrapper(confirmDuringTripAction), 14);
                    DialogProvider.Companion.create$default(dialogCompanion, selectAreaActivity, dialogOptionsForString, dialogActionForResource, dialogActionForResource2, null, null, 48).show();
                    return;
                } else if (Intrinsics.areEqual(damageReportState, DamageReportState.Submitted.INSTANCE)) {
                    // Submitted opens the gallery picker through the store, with galleryLauncher
                    // receiving the result.
                    selectAreaActivity.getStore().pickFromGallery(selectAreaActivity, selectAreaActivity.galleryLauncher);
                    return;
                } else if (Intrinsics.areEqual(damageReportState, DamageReportState.Initial.INSTANCE)) {
                    // Initial hands the activity to the store's close before finish is called. Any
                    // state not matched above throws NoWhenBranchMatchedException.
                    selectAreaActivity.getStore().close(selectAreaActivity);
                    selectAreaActivity.finish();
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 8:
                SuccessActivity.handleNavigationEvent((SuccessActivity) this.target, (SearchViewModel.Event) obj);
                return;
            case 9:
                DLRevalidationCheckingDocumentsActivity.handleViewState((DLRevalidationCheckingDocumentsActivity) this.target, (CheckingDocumentsViewModel.State) obj);
                return;
            case 10:
                DLRevalidationVideoCallActivity dLRevalidationVideoCallActivity = (DLRevalidationVideoCallActivity) this.target;
                VideoCallViewModel.RevalidationEvent revalidationEvent = (VideoCallViewModel.RevalidationEvent) obj;
                Intrinsics.checkNotNullParameter(dLRevalidationVideoCallActivity, "this$0");
                // StartVideoCall registers the activity with the event's orderId through the
                // lazily resolved configService. Dismissed ends the session with true and then
                // finishes the activity. Any other event throws.
                if (revalidationEvent instanceof VideoCallViewModel.RevalidationEvent.StartVideoCall) {
                    ((FeatureRegistrationService) dLRevalidationVideoCallActivity.configService.getValue()).register(dLRevalidationVideoCallActivity, ((VideoCallViewModel.RevalidationEvent.StartVideoCall) revalidationEvent).orderId);
                    return;
                } else if (revalidationEvent instanceof VideoCallViewModel.RevalidationEvent.Dismissed) {
                    ((AppSession) dLRevalidationVideoCallActivity.sessionService.getValue()).endSession(dLRevalidationVideoCallActivity, true);
                    dLRevalidationVideoCallActivity.finish();
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 11:
                LegalActivity legalActivity = (LegalActivity) this.target;
                LegalViewModel.LegalEvent legalEvent = (LegalViewModel.LegalEvent) obj;
                Intrinsics.checkNotNullParameter(legalActivity, "this$0");
                // Each legal event maps to exactly one session call with the activity: OpenStore
                // and OpenUrl pass their url, while ShowTerms, ShowPrivacy and ShowImprint pass
                // nothing else. An unknown event throws.
                if (legalEvent instanceof LegalViewModel.LegalEvent.OpenStore) {
                    legalActivity.getSession().openStore(legalActivity, ((LegalViewModel.LegalEvent.OpenStore) legalEvent).url);
                    return;
                } else if (legalEvent instanceof LegalViewModel.LegalEvent.OpenUrl) {
                    legalActivity.getSession().openUrl(legalActivity, ((LegalViewModel.LegalEvent.OpenUrl) legalEvent).url);
                    return;
                } else if (Intrinsics.areEqual(legalEvent, LegalViewModel.LegalEvent.ShowTerms.INSTANCE)) {
                    legalActivity.getSession().showTerms(legalActivity);
                    return;
                } else if (Intrinsics.areEqual(legalEvent, LegalViewModel.LegalEvent.ShowPrivacy.INSTANCE)) {
                    legalActivity.getSession().showPrivacyPolicy(legalActivity);
                    return;
                } else if (Intrinsics.areEqual(legalEvent, LegalViewModel.LegalEvent.ShowImprint.INSTANCE)) {
                    legalActivity.getSession().showImprint(legalActivity);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 12:
                AcceptTermsActivity.handleResult((AcceptTermsActivity) this.target, (RegistrationViewModel5.NavigationEvent) obj);
                return;
            case 13:
                MenuFragment menuFragment = (MenuFragment) this.target;
                NavigationEvent navigationEvent = (NavigationEvent) obj;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                if (navigationEvent instanceof NavigationEvent.StartImprint) {
                    menuFragment.getMenuRepository().openImprint(menuFragment.requireActivity(), ((NavigationEvent.StartImprint) navigationEvent).link);
                    return;
                } else if (navigationEvent instanceof NavigationEvent.StartFaq) {
                    FaqNavigator menuRepository = menuFragment.getMenuRepository();
                    HostActivity requireActivity = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    menuRepository.openFaq(requireActivity);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.CallSupport.INSTANCE)) {
                    // The dialog is built only while the fragment's dialog field is null. This
                    // branch never clears that field, so once it is set, later CallSupport events
                    // show no second dialog from here. The positive button runs CallSupportAction
                    // bound to the fragment; the negative button has no action.
                    if (menuFragment.dialog == null) {
                        DialogProvider.Companion dialogCompanion2 = DialogProvider.Companion;
                        Context requireContext = menuFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        int titleRes = R.string.call_support_dialog_title;
                        int messageRes = R.string.call_support_dialog_message;
                        DialogAction.DialogActionForResource dialogActionForResource3 = new DialogAction.DialogActionForResource(Integer.valueOf(R.string.call_support_dialog_positive), null, null, false, new CallSupportAction(menuFragment), 14);
                        DialogAction.DialogActionForResource dialogActionForResource4 = new DialogAction.DialogActionForResource(Integer.valueOf(R.string.call_support_dialog_negative), null, null, false, null, 30);
                        DialogOptions.DialogOptionsForResource dialogOptionsForResource = new DialogOptions.DialogOptionsForResource(titleRes, messageRes, null, null, false, null, 60);
                        menuFragment.dialog = DialogProvider.Companion.create$default(dialogCompanion2, requireContext, dialogOptionsForResource, dialogActionForResource3, dialogActionForResource4, null, null, 48);
                        menuFragment.dialog.show();
                    }
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenConsole.INSTANCE)) {
                    Activity requireActivity2 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    FeatureConfigService featureConfigService = (FeatureConfigService) menuFragment.featureConfigLazy.getValue();
                    FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) menuFragment.analytics.getValue();
                    Intrinsics.checkNotNullParameter(featureConfigService, "featureConfigService");
                    Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
                    // The console dialog holds a TextInputLayout with the hint "Code" wrapping a
                    // single EditText. Left and right padding come from featureconfigs_margin; top
                    // and bottom padding are 0.
                    TextInputLayout textInputLayout = new TextInputLayout(requireActivity2, null, R.style.Widget_Design_TextInputLayout);
                    int dimensionPixelOffset = requireActivity2.getResources().getDimensionPixelOffset(R.dimen.featureconfigs_margin);
                    textInputLayout.setPadding(dimensionPixelOffset, 0, dimensionPixelOffset, 0);
                    EditText editText = new EditText(requireActivity2);
                    textInputLayout.setHint("Code");
                    textInputLayout.addView(editText);
                    androidx.appcompat.app.d.a dialogBuilder = new androidx.appcompat.app.d.a(requireActivity2);
                    AlertController.b alertParams = dialogBuilder.a;
                    alertParams.q = textInputLayout;
                    alertParams.d = "Console";
                    alertParams.k = false;
                    // DebugCodeListener receives the input layout together with the feature config
                    // service, the activity and analytics. It is placed on the builder next to the
                    // "OK" label, and "Cancel" is paired with NoArgAction. A new dialog is built
                    // on every OpenConsole event, with no check for one already showing.
                    DebugCodeListener debugCodeListener = new DebugCodeListener(textInputLayout, featureConfigService, requireActivity2, firebaseAnalytics);
                    AlertController.b buttonParams = dialogBuilder.a;
                    buttonParams.g = "OK";
                    buttonParams.h = debugCodeListener;
                    NoArgAction noArgAction = NoArgAction.INSTANCE;
                    buttonParams.i = "Cancel";
                    buttonParams.j = noArgAction;
                    dialogBuilder.a().show();
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.StartScreen.INSTANCE)) {
                    // Each remaining navigation event calls one menu repository method with the
                    // hosting activity. SendFeedback passes Boolean.FALSE, and StartScreen goes
                    // through start$default. Any event not listed throws
                    // NoWhenBranchMatchedException.
                    ActivityNavigator2.Companion.start$default(menuFragment.getMenuRepository(), menuFragment.requireActivity(), false, false, 6, null);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenBilling.INSTANCE)) {
                    menuFragment.getMenuRepository().openBilling(menuFragment.requireActivity());
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.ShowProfile.INSTANCE)) {
                    ProfileNavigator menuRepository2 = menuFragment.getMenuRepository();
                    HostActivity requireActivity3 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                    menuRepository2.showProfile(requireActivity3);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.ShowSettings.INSTANCE)) {
                    ProfileNavigator menuRepository3 = menuFragment.getMenuRepository();
                    HostActivity requireActivity4 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                    menuRepository3.showSettings(requireActivity4);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenCamera.INSTANCE)) {
                    menuFragment.getMenuRepository().openCamera(menuFragment.requireActivity());
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.SendFeedback.INSTANCE)) {
                    menuFragment.getMenuRepository().sendFeedback(menuFragment.requireActivity(), Boolean.FALSE);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenAccount.INSTANCE)) {
                    menuFragment.getMenuRepository().openAccount(menuFragment.requireActivity());
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenDeepLink.INSTANCE)) {
                    menuFragment.getMenuRepository().openDeepLink(menuFragment.requireActivity());
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenLocationSettings.INSTANCE)) {
                    menuFragment.getMenuRepository().openLocationSettings(menuFragment.requireActivity());
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenScreen.INSTANCE)) {
                    ActivityNavigator2 menuRepository4 = menuFragment.getMenuRepository();
                    HostActivity requireActivity5 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
                    menuRepository4.openScreen(requireActivity5);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenMenuScreen.INSTANCE)) {
                    ActivityLifecycleListener menuRepository5 = menuFragment.getMenuRepository();
                    HostActivity requireActivity6 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity()");
                    menuRepository5.openMenuScreen(requireActivity6);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenPrivacy.INSTANCE)) {
                    PrivacyNavigator menuRepository6 = menuFragment.getMenuRepository();
                    HostActivity requireActivity7 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity()");
                    menuRepository6.openPrivacy(requireActivity7);
                    return;
                } else if (Intrinsics.areEqual(navigationEvent, NavigationEvent.OpenModal.INSTANCE)) {
                    ModalNavigator menuRepository7 = menuFragment.getMenuRepository();
                    HostActivity requireActivity8 = menuFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity8, "requireActivity()");
                    menuRepository7.openModal(requireActivity8);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 14:
                PaymentValidationActivity.handleEvent((PaymentValidationActivity) this.target, (PaymentViewModel.Event) obj);
                return;
            case 15:
                EnterPinActivity enterPinActivity = (EnterPinActivity) this.target;
                Intrinsics.checkNotNullParameter(enterPinActivity, "this$0");
                // The emitted value is never read, so any emission re-enables the submit button
                // and plays the shake animation on it, with ShakeAnimationListener bound to the
                // activity. binding must be set by then; otherwise
                // UninitializedPropertyAccessException naming binding is thrown.
                Animation loadAnimation = AnimationUtils.loadAnimation(enterPinActivity, R.anim.shake);
                loadAnimation.setAnimationListener(new ShakeAnimationListener(enterPinActivity));
                ActivityEnterPinBinding activityEnterPinBinding = enterPinActivity.binding;
                if (activityEnterPinBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button is enabled before the animation starts. The second read of binding
                // repeats the same null check.
                activityEnterPinBinding.submitButton.setEnabled(true);
                ActivityEnterPinBinding activityEnterPinBinding2 = enterPinActivity.binding;
                if (activityEnterPinBinding2 != null) {
                    activityEnterPinBinding2.submitButton.startAnimation(loadAnimation);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 17:
                EstimationResultsViewModel estimationResultsViewModel = (EstimationResultsViewModel) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(estimationResultsViewModel, "this$0");
                // A null emission throws here, naming isChecked. When the value is true, a set
                // preference flag is cleared and the plus-button tap is tracked for the price
                // estimation sheet.
                Intrinsics.checkNotNullExpressionValue(bool, "isChecked");
                if (bool.booleanValue()) {
                    if (estimationResultsViewModel.preferences.get()) {
                        estimationResultsViewModel.preferences.set(false);
                    }
                    TrackingService.Companion.track$default(estimationResultsViewModel.analytics, AnalyticsEvent.WeSharePlusButtonTap.INSTANCE, AnalyticsKeys.PriceEstimationSheet.INSTANCE, null, 4, null);
                }
                ReserveCarViewModel reserveCarViewModel = estimationResultsViewModel.reserve;
                // The reserve button is enabled only when checked and stableProvider is inactive.
                // Checked with an active provider gives false, unchecked gives false either way,
                // and checked with an inactive provider gives true.
                boolean shouldShow = bool.booleanValue() && !estimationResultsViewModel.stableProvider.isActive();
                reserveCarViewModel.isButtonEnabled.setValue(shouldShow);
                return;
            case 19:
                PaymentStatusViewModel paymentStatusViewModel = (PaymentStatusViewModel) this.target;
                PaymentData paymentData = (PaymentData) obj;
                Intrinsics.checkNotNullParameter(paymentStatusViewModel, "this$0");
                // The payment data is stored on every emission, but refreshPaymentItem runs only
                // when updateStatus is already non-null. Data that arrives earlier stays stored
                // without a refresh.
                paymentStatusViewModel.paymentData = paymentData;
                if (paymentStatusViewModel.updateStatus != null) {
                    paymentStatusViewModel.refreshPaymentItem();
                    return;
                }
                return;
            case 20:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                CreditState.Credit.CreditSuccess creditSuccess = (CreditState.Credit.CreditSuccess) obj;
                Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
                PromoDialogs promoDialogs = welcomeActivity.getPromoDialogs();
                Intrinsics.checkNotNullExpressionValue(welcomeActivity.getSupportFragmentManager(), "supportFragmentManager");
                // Only the trip credit amount from CreditSuccess is used. It fills the single
                // format argument of the continue message.
                Money money = creditSuccess.tripsCreditAmount;
                WelcomeActivityAction welcomeActivityAction = new WelcomeActivityAction(welcomeActivity);
                Objects.requireNonNull(promoDialogs);
                Intrinsics.checkNotNullParameter(money, "promoAmount");
                String string3 = welcomeActivity.getString(R.string.registration_promo_dialog_continue_title);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.stri…mo_dialog_continue_title)");
                Object[] formatArgs = new Object[1];
                double amount = money.value;
                String currencyIso = money.currency;
                Intrinsics.checkNotNullParameter(currencyIso, "currencyIso");
                // The amount is formatted in the default locale's currency style with exactly two
                // fraction digits, and the currency comes from the ISO code. For 5.0 with "EUR"
                // under a US English default locale, the result is "€5.00". Currency.getInstance
                // throws IllegalArgumentException for a code it does not know.
                NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
                currencyInstance.setMinimumFractionDigits(2);
                currencyInstance.setMaximumFractionDigits(2);
                currencyInstance.setCurrency(Currency.getInstance(currencyIso));
                String format = currencyInstance.format(amount);
                Intrinsics.checkNotNullExpressionValue(format, "currencyFormatter.format(amount)");
                formatArgs[0] = format;
                String string4 = welcomeActivity.getString(R.string.registration_promo_dialog_continue_message_new, formatArgs);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(\n     …Amount)\n                )");
                // The positive button runs WelcomeActivityAction; the cancel button has no action.
                // Both labels are resolved to strings before showDialog is called.
                DialogAction.DialogActionForString dialogActionForString = new DialogAction.DialogActionForString(welcomeActivity.getString(R.string.registration_promo_dialog_continue_positive_button), null, null, false, welcomeActivityAction, 14);
                DialogAction.DialogActionForString dialogActionForString2 = new DialogAction.DialogActionForString(welcomeActivity.getString(R.string.registration_promo_dialog_cancel_button), null, null, false, null, 30);
                promoDialogs.showDialog(welcomeActivity, new DialogOptions.DialogOptionsForString(string3, string4, null, null, false, null, 44), dialogActionForString, dialogActionForString2);
                return;
            case 21:
                RentalActionFragment rentalActionFragment = (RentalActionFragment) this.target;
                RentalActionViewModel.OpenCarState openCarState = (RentalActionViewModel.OpenCarState) obj;
                Intrinsics.checkNotNullParameter(rentalActionFragment, "this$0");
                // AuthenticationRequired branches on the biometric result, always with the
                // START_RENTAL step. Cancelled opens the PIN flow and Failed opens the fallback
                // flow. A cipher result runs a biometric prompt on the main executor with
                // BiometricAuthCallback. Any other result throws.
                if (openCarState instanceof RentalActionViewModel.OpenCarState.AuthenticationRequired) {
                    BiometricResult biometricResult = ((RentalActionViewModel.OpenCarState.AuthenticationRequired) openCarState).authenticationType;
                    PinOnboardingStep pinOnboardingStep = PinOnboardingStep.START_RENTAL;
                    if (Intrinsics.areEqual(biometricResult, BiometricResult.Cancelled.INSTANCE)) {
                        RentalNavigator rentalService = rentalActionFragment.getRentalService();
                        HostActivity requireActivity9 = rentalActionFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity9, "requireActivity()");
                        rentalService.openPinFlow(requireActivity9, pinOnboardingStep);
                        return;
                    } else if (Intrinsics.areEqual(biometricResult, BiometricResult.Failed.INSTANCE)) {
                        RentalNavigator rentalService2 = rentalActionFragment.getRentalService();
                        HostActivity requireActivity10 = rentalActionFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity10, "requireActivity()");
                        rentalService2.openFallbackFlow(requireActivity10, pinOnboardingStep);
                        return;
                    } else if (biometricResult instanceof BiometricResult.BiometricCipher) {
                        Cipher cipher = ((BiometricResult.BiometricCipher) biometricResult).cipher;
                        Executor mainExecutor = ContextServices.getMainExecutor(rentalActionFragment.requireActivity());
                        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(requireActivity())");
                        BiometricPrompt biometricPrompt = new BiometricPrompt(rentalActionFragment, mainExecutor, new BiometricAuthCallback(rentalActionFragment));
                        String string5 = rentalActionFragment.getString(R.string.unlock_fingerprint_card_title_unlock);
                        String string6 = rentalActionFragment.getString(R.string.unlock_fingerprint_card_enter_pin);
                        // The prompt needs a non-empty title and a non-empty negative-button text,
                        // and the authenticator value 0 must pass androidx.biometric.c.c. Each
                        // failed check throws IllegalArgumentException before anything is shown.
                        // The cipher is passed wrapped in BiometricPrompt.c.
                        if (!TextUtils.isEmpty(string5)) {
                            if (!androidx.biometric.c.c(0)) {
                                throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
                            } else if (!TextUtils.isEmpty(string6)) {
                                TextUtils.isEmpty(string6);
                                biometricPrompt.a(new BiometricPrompt.d(string5, null, null, string6, true, false, 0), new BiometricPrompt.c(cipher));
                                return;
                            } else {
                                throw new IllegalArgumentException("Negative text must be set and non-empty.");
                            }
                        } else {
                            throw new IllegalArgumentException("Title must be set and non-empty.");
                        }
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (openCarState instanceof RentalActionViewModel.OpenCarState.ShowCarConnecting) {
                    OnboardingVehicle onboardingVehicle = ((RentalActionViewModel.OpenCarState.ShowCarConnecting) openCarState).onboardingVehicle;
                    Intrinsics.checkNotNullParameter(onboardingVehicle, "onboardingVehicle");
                    StartRentalVehicleSleepingDialog startRentalVehicleSleepingDialog = new StartRentalVehicleSleepingDialog();
                    AppHelper.withVehicleArgs(onboardingVehicle, startRentalVehicleSleepingDialog);
                    // The dialog is attached to the activity's fragment manager, not the child
                    // manager, and its listener is bound to this fragment. withVehicleArgs puts
                    // the vehicle into its arguments first.
                    startRentalVehicleSleepingDialog.listener = new SleepingDialogListener(rentalActionFragment);
                    startRentalVehicleSleepingDialog.show(rentalActionFragment.requireActivity().getSupportFragmentManager(), "start_rental_vehicle_sleeping_dialog");
                    return;
                } else if (openCarState instanceof RentalActionViewModel.OpenCarState.ShowEndStopOverSleeping) {
                    OnboardingVehicle onboardingVehicle2 = ((RentalActionViewModel.OpenCarState.ShowEndStopOverSleeping) openCarState).onboardingVehicle;
                    Intrinsics.checkNotNullParameter(onboardingVehicle2, "onboardingVehicle");
                    DialogFragment endStopOverSleepingDialog = new EndStopOverSleepingDialog();
                    AppHelper.withVehicleArgs(onboardingVehicle2, endStopOverSleepingDialog);
                    // This dialog goes on the child manager and gets no listener here. Closed and
                    // Hidden act only on whatever the stopOverDialog field holds.
                    endStopOverSleepingDialog.show(rentalActionFragment.getChildFragmentManager(), "EndStopOverSleepingDialog");
                    return;
                } else if (Intrinsics.areEqual(openCarState, RentalActionViewModel.OpenCarState.Closed.INSTANCE)) {
                    // Closed dismisses the held dialog, if there is one, and always clears the
                    // field, so a later Closed finds nothing to dismiss.
                    DialogFragment endStopOverSleepingDialog2 = rentalActionFragment.stopOverDialog;
                    if (endStopOverSleepingDialog2 != null) {
                        endStopOverSleepingDialog2.dismiss();
                    }
                    rentalActionFragment.stopOverDialog = null;
                    return;
                } else if (Intrinsics.areEqual(openCarState, RentalActionViewModel.OpenCarState.Hidden.INSTANCE)) {
                    // Hidden leaves the held dialog open and only resets its view model:
                    // navigation is given sleepingcar_title and errorState is given
                    // sleepingcar_description, both with empty argument lists, and isEnabled
                    // becomes false. With no dialog held it does nothing.
                    EndStopOverSleepingDialog endStopOverSleepingDialog3 = rentalActionFragment.stopOverDialog;
                    if (endStopOverSleepingDialog3 != null) {
                        StateViewModel viewModel7 = endStopOverSleepingDialog3.getViewModel();
                        MutableLiveData<TextResource> mutableLiveData = viewModel7.navigation;
                        List list2 = ListFactory.of(new Object[0]);
                        mutableLiveData.m(new TextResource.Resource(R.string.sleepingcar_title, list2));
                        MutableLiveData<TextResource> mutableLiveData2 = viewModel7.errorState;
                        List list3 = ListFactory.of(new Object[0]);
                        mutableLiveData2.m(new TextResource.Resource(R.string.sleepingcar_description, list3));
                        viewModel7.isEnabled.setValue(Boolean.FALSE);
                        return;
                    }
                    return;
                } else if (openCarState instanceof RentalActionViewModel.OpenCarState.ShowCarSleeping) {
                    OnboardingVehicle onboardingVehicle3 = ((RentalActionViewModel.OpenCarState.ShowCarSleeping) openCarState).onboardingVehicle;
                    Intrinsics.checkNotNullParameter(onboardingVehicle3, "onboardingVehicle");
                    VehicleConnectingDialog vehicleConnectingDialog = new VehicleConnectingDialog();
                    AppHelper.withVehicleArgs(onboardingVehicle3, vehicleConnectingDialog);
                    vehicleConnectingDialog.listener = new VehicleConnectingCallback(rentalActionFragment);
                    vehicleConnectingDialog.show(rentalActionFragment.requireActivity().getSupportFragmentManager(), "VehicleConnectingDialog");
                    return;
                } else if (openCarState instanceof RentalActionViewModel.OpenCarState.ShowOnboarding) {
                    // Onboarding and charging onboarding each open through the rental service with
                    // the event's vehicle and the hosting activity. Any other state throws.
                    VehicleNavigator rentalService3 = rentalActionFragment.getRentalService();
                    HostActivity requireActivity11 = rentalActionFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity11, "requireActivity()");
                    rentalService3.showOnboarding(requireActivity11, ((RentalActionViewModel.OpenCarState.ShowOnboarding) openCarState).onboardingVehicle);
                    return;
                } else if (openCarState instanceof RentalActionViewModel.OpenCarState.ShowChargingOnboarding) {
                    VehicleNavigator rentalService4 = rentalActionFragment.getRentalService();
                    HostActivity requireActivity12 = rentalActionFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity12, "requireActivity()");
                    rentalService4.showChargingOnboarding(requireActivity12, ((RentalActionViewModel.OpenCarState.ShowChargingOnboarding) openCarState).onboardingVehicle);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 22:
                DialogFragment endStopOverSleepingDialog4 = (EndStopOverSleepingDialog) this.target;
                StateViewModel.UiEvent uiEvent = (StateViewModel.UiEvent) obj;
                Intrinsics.checkNotNullParameter(endStopOverSleepingDialog4, "this$0");
                // Only Idle is handled, and it dismisses the dialog; any other event throws before
                // dismiss.
                if (!Intrinsics.areEqual(uiEvent, StateViewModel.UiEvent.Idle.instance)) {
                    throw new NoWhenBranchMatchedException();
                }
                endStopOverSleepingDialog4.dismiss();
                return;
            case 23:
                EndRentalDialogFragment endRentalDialogFragment = (EndRentalDialogFragment) this.target;
                EndRentalViewModel.EndRentalEvent endRentalEvent = (EndRentalViewModel.EndRentalEvent) obj;
                Intrinsics.checkNotNullParameter(endRentalDialogFragment, "this$0");
                // Finish dismisses only this dialog. Retry first has the session dismiss
                // everything on the activity's support fragment manager and then dismisses this
                // dialog. Any other event throws.
                if (Intrinsics.areEqual(endRentalEvent, EndRentalViewModel.EndRentalEvent.Finish.INSTANCE)) {
                    endRentalDialogFragment.dismiss();
                    return;
                } else if (Intrinsics.areEqual(endRentalEvent, EndRentalViewModel.EndRentalEvent.Retry.INSTANCE)) {
                    ModalNavigator appSession2 = (AppSession) endRentalDialogFragment.serviceLazy.getValue();
                    FragmentManager supportFragmentManager5 = endRentalDialogFragment.requireActivity().getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager5, "requireActivity().supportFragmentManager");
                    appSession2.dismissAll(supportFragmentManager5);
                    endRentalDialogFragment.dismiss();
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            case 24:
                ChargingStationFragment chargingStationFragment = (ChargingStationFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(chargingStationFragment, "this$0");
                // A null emission throws here, naming isLoading.
                Intrinsics.checkNotNullExpressionValue(bool2, "isLoading");
                if (bool2.booleanValue()) {
                    ChargingStationBinding chargingStationBinding = chargingStationFragment.binding;
                    if (chargingStationBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ChargingAnimationView chargingAnimationView = chargingStationBinding.loadingView.chargingAnimation;
                    ValueAnimator valueAnimator = chargingAnimationView.animator;
                    // The animator starts only if it exists, has not already started and the view
                    // has a callback; otherwise a true emission does nothing. The isStarted guard
                    // keeps repeated true emissions from restarting it.
                    if (valueAnimator != null && !valueAnimator.isStarted() && chargingAnimationView.getCallback() != null) {
                        chargingAnimationView.animator.start();
                        return;
                    }
                    return;
                }
                ChargingStationBinding chargingStationBinding2 = chargingStationFragment.binding;
                if (chargingStationBinding2 != null) {
                    // A false emission stops the animation through the loading view's
                    // stopAnimation, not through the animator. binding must be set on both paths,
                    // or UninitializedPropertyAccessException is thrown.
                    chargingStationBinding2.loadingView.stopAnimation();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 26:
                RentalInfoFragment rentalInfoFragment = (RentalInfoFragment) this.target;
                RentalState rentalState = (RentalState) obj;
                Intrinsics.checkNotNullParameter(rentalInfoFragment, "this$0");
                // Ready shows the info. Invalid only logs the state's string form. NoRental shows
                // the modal on the child manager through show$default. Active and Paused both go
                // to renderState. Any other state throws.
                if (rentalState instanceof RentalState.Ready) {
                    rentalInfoFragment.showInfo();
                    return;
                } else if (rentalState instanceof RentalState.Invalid) {
                    AppLogger2.logger.log(String.valueOf(rentalState));
                    return;
                } else if (Intrinsics.areEqual(rentalState, RentalState.NoRental.INSTANCE)) {
                    AppSession appSession4 = (AppSession) rentalInfoFragment.dependencyTwo.getValue();
                    FragmentManager childFragmentManager3 = rentalInfoFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager3, "childFragmentManager");
                    ModalNavigator.Companion.show$default(appSession4, childFragmentManager3, false, false, 6, null);
                    return;
                } else if (rentalState instanceof RentalState.Active) {
                    Intrinsics.checkNotNullExpressionValue(rentalState, "state");
                    rentalInfoFragment.renderState(rentalState);
                    return;
                } else if (rentalState instanceof RentalState.Paused) {
                    Intrinsics.checkNotNullExpressionValue(rentalState, "state");
                    rentalInfoFragment.renderState(rentalState);
                    return;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            default:
                // Reached by every id without a case of its own, so such a dispatcher needs an
                // UpdateDialogObserver as its target. A null emission throws, naming shouldShow.
                // true shows the update dialog on the observer's activity, with
                // NavigateAfterDialogLambda bound to the handler and the observer; false dismisses
                // it.
                MapDialogsHandler.UpdateDialogObserver updateDialogObserver = (MapDialogsHandler.UpdateDialogObserver) this.target;
                Boolean bool4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(updateDialogObserver, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool4, "shouldShow");
                if (bool4.booleanValue()) {
                    MapDialogsHandler handler = updateDialogObserver.getHandler();
                    handler.updateDialogHelper.showUpdateDialog(updateDialogObserver.activity, new NavigateAfterDialogLambda(handler, updateDialogObserver));
                    return;
                }
                updateDialogObserver.getHandler().updateDialogHelper.dismissDialog();
                return;
        }
    }
}
