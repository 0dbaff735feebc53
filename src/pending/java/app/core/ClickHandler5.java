/*
 * Dispatches a view click to one of many screen actions chosen by type, which also fixes the
 * runtime type that the single target is cast to. Some branches act on target directly, such as a
 * back press, a reload, a view-model event or reopening a camera screen. Others forward target and
 * the view to a static helper on the target's class. Type 3 and any unlisted value fall to the
 * default branch, which treats target as an overlay click forwarder.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment;
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment;
import com.adyen.checkout.dropin.ui.component.CardComponentDialogFragment;
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;
import com.we.weshare.payment.ui.PaymentBottomSheetFragment;
import com.we.weshare.subscription.view.SubscriptionActivity;

import de.dallavex.auto.sdk.defaults.DriverSelectionDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.HasDocumentsConfirmDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.LoginDefaultView;
import de.dallavex.auto.ui.confirm.ConfirmImageFragment;
import de.dallavex.auto.ui.legacy.need_refactoring.DialogsUtils;
import de.dallavex.auto.ui.waits.WaitVideoFragment;
import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.activity.chat.ChatFragment;
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;
import de.dallavex.ocr.norrilin.ui.timeout.TimeOutFragment;

public final class ClickHandler5 implements View.OnClickListener {
    /**
     * Set once in the constructor; a type that doesn't match target's class throws
     * ClassCastException on the click, not at construction.
     */
    public final int type;

    public final Object target;

    public ClickHandler5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            case 0:
                BaseComponentDialogFragment cardFragment = (CardComponentDialogFragment) this.target;
                CardComponentDialogFragment.a cardCompanion = CardComponentDialogFragment.n;
                NullChecks.checkNotNull(cardFragment, "");
                cardFragment.w().M();
                break;

            case 1:
                DropInBottomSheetDialogFragment storedFragment = (PreselectedStoredPaymentMethodFragment) this.target;
                int j = PreselectedStoredPaymentMethodFragment.j;
                NullChecks.checkNotNull(storedFragment, "");
                storedFragment.s().w();
                break;

            case 2:
                androidx.appcompat.app.e activity = (androidx.appcompat.app.e) this.target;
                NullChecks.checkNotNull(activity, "$this_setupToolBar");
                // The click becomes the activity's back press, so it follows whatever back
                // handling the activity has installed.
                activity.onBackPressed();
                break;

            case 4:
                PaymentBottomSheetFragment paymentFragment = (PaymentBottomSheetFragment) this.target;
                NullChecks.checkNotNull(paymentFragment, "");
                ((PaymentBottomSheetFragment.Listener) paymentFragment.requireActivity()).onActionClicked();
                break;

            case 5:
                ReserveCarViewModel viewModel = (ReserveCarViewModel) this.target;
                // This is the only branch that tolerates a null target; in that case the click
                // does nothing.
                if (viewModel != null) {
                    // The tap is logged only while showUpgrade holds true; null or false skips
                    // logging, but the dismiss event is sent either way.
                    if (NullChecks.areEqual(viewModel.showUpgrade.d(), Boolean.TRUE)) {
                        TrackingService.Companion.logEvent(viewModel.context, AnalyticsEvents.UpgradeTap.INSTANCE, AnalyticsKeys.PriceEstimationSheet.INSTANCE, null, 4, null);
                    }
                    viewModel.events.m(ReserveCarViewModel.ReserveEvent.DismissDialog.INSTANCE);
                }
                break;

            case 6:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                NullChecks.checkNotNull(subscriptionActivity, "");
                subscriptionActivity.loadSubscriptionState();
                break;

            case 7:
                DriverSelectionDefaultView.e((DriverSelectionDefaultView) target, view);
                break;
            case 8:
                HasDocumentsConfirmDefaultView.b((HasDocumentsConfirmDefaultView) target, view);
                break;
            case 9:
                // This branch's target is a Dialog rather than a view or fragment, and it is
                // passed on together with the clicked view.
                HasDocumentsConfirmDefaultView.d((Dialog) target, view);
                break;
            case 10:
                LoginDefaultView.c((LoginDefaultView) target, view);
                break;
            case 11:
                ConfirmImageFragment.q((ConfirmImageFragment) target, view);
                break;
            case 12:
                DialogsUtils.a((AlertDialog) target, view);
                break;
            case 13:
                WaitVideoFragment.q((WaitVideoFragment) target, view);
                break;
            case 14:
                StartActivity.R((StartActivity) target, view);
                break;
            case 15:
                ChatFragment.q((ChatFragment) target, view);
                break;
            case 16:
                TimeOutFragment timeOutFragment = (TimeOutFragment) this.target;
                int i = TimeOutFragment.c;
                // Four of the arguments are string values read from the fragment's arguments. A
                // missing key yields null for that argument, and fragment arguments that were
                // never set cause a NullPointerException here.
                CameraFragment.A(timeOutFragment.getFragmentManager(), timeOutFragment.b, timeOutFragment.getSide(), timeOutFragment.getArguments().getString("instanceID"), timeOutFragment.getArguments().getString("norrilinBase"), timeOutFragment.getArguments().getString("norrilinU"), timeOutFragment.getArguments().getString("norrilinP"));
                break;

            default:
                OverlayController.ClickForwarder forwarder = (OverlayController.ClickForwarder) this.target;
                View anchorView = forwarder.anchor.view;
                // The anchor's own click handling runs only while the anchor still holds a view,
                // but the overlay is dismissed in every case, so it closes even without an anchor.
                if (anchorView != null) {
                    anchorView.callOnClick();
                }
                forwarder.overlay.dismiss();
                break;
        }
    }
}
