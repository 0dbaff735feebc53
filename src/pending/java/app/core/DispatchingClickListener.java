/*
 * Routes a click to one of many screens. The int kind fixed at construction selects both the type
 * target is cast to and the action that runs, so each creator must pair a kind with a matching
 * target or the cast throws ClassCastException. Most cases call one method on the target or pass
 * it, with the clicked view, to a static helper. Case 3 computes the next payment fragment state,
 * case 4 copies a QR code to the clipboard, and the default closes a popup after notifying a
 * listener.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.core.log.Logger;
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment;
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment;
import com.adyen.checkout.dropin.ui.component.GiftCardComponentDialogFragment;
import com.adyen.checkout.dropin.ui.giftcard.GiftCardPaymentConfirmationDialogFragment;
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.adyen.checkout.qrcode.QRCodeView;
import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageFullView;
import com.appboy.ui.inappmessage.views.AppboyInAppMessageModalView;
import com.we.weshare.R;
import com.we.weshare.payment.ui.PaymentBottomSheetFragment;
import com.we.weshare.subscription.view.SubscriptionActivity;

import de.dallavex.auto.sdk.defaults.legacy.HasDocumentsConfirmDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.LoginDefaultView;
import de.dallavex.auto.ui.drawer.DrawerNavigationFragment;
import de.dallavex.auto.ui.failures.Failure2Fragment;
import de.dallavex.auto.ui.failures.FailureNetworkFragment;
import de.dallavex.auto.ui.legacy.MainFragments.PermissionsFragment;
import de.dallavex.auto.ui.legacy.need_refactoring.MToolbarView;
import de.dallavex.auto.ui.waits.WaitSendingFragment;
import de.dallavex.ocr.norrilin.ui.timeout.TimeOutFragment;
import de.dallavex.ocr.norrilin.ui.views.VerticalPopup;

public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; it never changes after construction.
     */
    public final int kind;
    /**
     * Held as Object; its real type must match the case that kind selects.
     */
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which target type and action this listener serves
        switch (kind) {
            // Sets the component's input mode to 1 and calls k(); the two alpha writes come after
            // that call, so 0.2 for c.e and 1.0 for c.f are the values left after the click.
            case 0:
                CardView cardView = (CardView) target;
                int cardViewInit = CardView.f;
                Intrinsics.checkNotNullParameter(cardView, "this$0");
                ((CardComponent) cardView.getComponent()).inputData.mode = 1;
                cardView.k();
                cardView.c.e.setAlpha(0.20F);
                cardView.c.f.setAlpha(1.0F);
                return;
            // Cases 1 and 2 declare a supertype but cast to the subclass, so target must be
            // exactly the named dialog fragment type or a subclass of it.
            case 1:
                BaseComponentDialogFragment giftCardDialog = (GiftCardComponentDialogFragment) target;
                GiftCardComponentDialogFragment.a giftCardCompanion = GiftCardComponentDialogFragment.n;
                Intrinsics.checkNotNullParameter(giftCardDialog, "this$0");
                giftCardDialog.w().M();
                return;
            case 2:
                DropInBottomSheetDialogFragment confirmationDialog = (GiftCardPaymentConfirmationDialogFragment) target;
                String confirmationTag = GiftCardPaymentConfirmationDialogFragment.h;
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                confirmationDialog.s().u();
                return;
            case 3:
                PreselectedStoredPaymentMethodFragment storedFragment = ((PreselectedStoredPaymentMethodFragment) target);
                int storedFragmentInit = PreselectedStoredPaymentMethodFragment.j;
                Intrinsics.checkNotNullParameter(storedFragment, "this$0");

                PaymentFragmentState newState;

                PaymentMethodViewModel viewModel = storedFragment.u();
                PaymentFragmentState fragmentState = viewModel.mutableState.getValue();
                ComponentState componentState = viewModel.paymentDetails;
                String tag = PaymentMethodViewModel.TAG;

                // Logs readiness as null rather than false when there is no component state, so
                // the log tells the two cases apart.
                Logger.v(tag, new StringBuilder().append("payButtonClicked - componentState.isReady: ")
                        .append(componentState == null ? null : Boolean.valueOf(componentState.isReady)).append(" - fragmentState: ")
                        .append(fragmentState).toString());

                ActionResult pendingAction = viewModel.pendingAction;

                // Priority is saving, then a pending action, then a ready component, else
                // NotReady; e.g. allowSaving false, no pending action and componentState.isReady
                // true give Pay(componentState), while a null componentState gives NotReady.
                if (viewModel.allowSaving) {
                    newState = PaymentFragmentState.Saving.INSTANCE;
                } else if (pendingAction != null) {
                    newState = new PaymentFragmentState.HandleAction(pendingAction);
                } else {

                    boolean componentReady;

                    if (componentState == null) {

                        componentReady = false;
                    } else {
                        componentReady = componentState.isReady;
                    }

                    if (componentReady) {
                        newState = new PaymentFragmentState.Pay(componentState);
                    } else {
                        newState = PaymentFragmentState.NotReady.INSTANCE;
                    }
                }

                Logger.v(tag, Intrinsics.stringPlus("payButtonClicked - setting fragment state ", newState));
                // The click only writes the new state; nothing else is done here.
                viewModel.mutableState.setValue(newState);
                return;
            case 4:
                QRCodeView qrCodeView = (QRCodeView) target;
                int qrCodeViewInit = QRCodeView.f;
                Intrinsics.checkNotNullParameter(qrCodeView, "this$0");
                String outputData = ((QRCodeComponent) qrCodeView.getComponent()).k;
                // With no output data the click has no effect.
                if (outputData != null) {
                    String codeCopiedMessage;

                    Context context = qrCodeView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    codeCopiedMessage = qrCodeView.getResources().getString(R.string.checkout_qr_code_copied_toast);

                    ClipboardManager clipboardManager = ContextServices.getSystemService(context,
                            ClipboardManager.class);

                    // The copy, and then the toast, happen only if the clipboard service is
                    // available; 0 is Toast.LENGTH_SHORT.
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Pix Code", outputData));
                        if (codeCopiedMessage != null) {
                            Toast.makeText(context, codeCopiedMessage, 0).show();
                        }
                    }
                }
                return;
            // Cases 5 to 7 and 12 to 19 pass both the target and the clicked view to a static
            // method of the target's class or, for case 18, of MToolbarView.
            case 5:
                DefaultInAppMessageViewWrapper messageWrapper = (DefaultInAppMessageViewWrapper) target;
                DefaultInAppMessageViewWrapper.d(messageWrapper, view);
                return;
            case 6:
                AppboyInAppMessageFullView fullView = ((AppboyInAppMessageFullView) target);

                AppboyInAppMessageFullView.b(fullView, view);
                return;
            case 7:
                AppboyInAppMessageModalView modalView = ((AppboyInAppMessageModalView) target);

                AppboyInAppMessageModalView.b(modalView, view);
                return;
            case 8:
                // The target must implement NoArgAction; the clicked view is not used.
                NoArgAction action = (NoArgAction) target;
                action.invoke();
                return;
            case 9:
                Fragment paymentSheet = (PaymentBottomSheetFragment) target;
                int paymentSheetInit = PaymentBottomSheetFragment.initialValue;
                Intrinsics.checkNotNullParameter(paymentSheet, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the cast throws when the activity does not implement
                // PaymentBottomSheetFragment.Listener.
                FragmentActivity activity = paymentSheet.requireActivity();
                ((PaymentBottomSheetFragment.Listener) activity).onButtonClicked();
                return;
            case 11:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) target;
                int subscriptionInit = SubscriptionActivity.initialValue;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // Runs the load again on every click; the clicked view is not used.
                subscriptionActivity.loadSubscriptionState();
                return;
            case 12:

                HasDocumentsConfirmDefaultView documentsConfirmView = (HasDocumentsConfirmDefaultView) target;

                HasDocumentsConfirmDefaultView.showInfoDialogTwo(documentsConfirmView, view);
                return;
            case 13:

                LoginDefaultView loginView = (LoginDefaultView) target;

                // Unlike its neighbours this case calls an instance method on the view with the
                // clicked view.
                loginView.showInfo(view);
                return;
            case 14:
                DrawerNavigationFragment drawerFragment = (DrawerNavigationFragment) target;

                DrawerNavigationFragment.invokeCloseDrawer(drawerFragment, view);
                return;
            case 15:
                Failure2Fragment failureFragment = (Failure2Fragment) target;

                Failure2Fragment.invokeOnEndClick(failureFragment, view);
                return;
            case 16:
                FailureNetworkFragment networkFailureFragment = (FailureNetworkFragment) target;

                FailureNetworkFragment.invokeOnEndClick(networkFailureFragment, view);
                return;
            case 17:
                PermissionsFragment permissionsFragment = (PermissionsFragment) target;

                PermissionsFragment.dispatchCheckPermissionsClick(permissionsFragment, view);
                return;
            case 18:
                View.OnClickListener toolbarListener = (View.OnClickListener) target;

                MToolbarView.invokeLeftImageClick(toolbarListener, view);
                return;
            case 19:
                WaitSendingFragment waitSendingFragment = (WaitSendingFragment) target;

                WaitSendingFragment.invokeCancelWaitClick(waitSendingFragment, view);
                return;
            case 20:
                TimeOutFragment timeOutFragment = (TimeOutFragment) target;
                int timeOutInit = TimeOutFragment.DEFAULT_REQUEST_CODE;

                // Only shows the popup; the clicked view is not used.
                timeOutFragment.showManualPopup();
                return;
            // Every kind not matched above lands here, so target must then be a VerticalPopup.
            default:
                VerticalPopup popup = (VerticalPopup) target;
                int popupInit = VerticalPopup.DEFAULT_REQUEST_CODE;
                // The target fragment is preferred; the activity is notified only when the
                // fragment is missing or is not a DismissListener, so at most one listener is
                // called.
                if (popup.getTargetFragment() != null && popup.getTargetFragment() instanceof DismissListener) {

                    ((DismissListener) popup.getTargetFragment()).onDismiss();
                } else if (popup.getActivity() != null && popup.getActivity() instanceof DismissListener) {

                    ((DismissListener) popup.getActivity()).onDismiss();
                }

                // Dismisses whether or not a listener was found.
                popup.dismiss();
        }
    }
}
