/*
 * Turns dialog actions and payment-screen rows into display-ready values, and routes reserve
 * events to the app session. resolveText looks a resource title up through the given Context. The
 * two builders wrap a string resource id in a PaymentMessage. handleNavigationAction maps each
 * event onto one AppSession call, passing the fragment's host activity for every event except the
 * two agreement events, which get the fragment itself.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.we.weshare.R;

import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;

/**
 * The dialog, payment-message and navigation helpers of app/core/AppHelper.java (the rest waits in
 * src/pending): a dialog action's text resolved against a context, the payment screen's messages,
 * the estimate sheet's reserve events.
 */
public class AppHelper {

    /**
     * A resource-based action becomes a string-based one, and a null titleRes stays null instead of
     * reaching getString. A string-based action is returned as the same instance. Any other
     * subtype throws.
     */
    public static final DialogAction.DialogActionForString resolveText(DialogAction ai, Context context) {
        if (ai instanceof DialogAction.DialogActionForResource) {
            // Every field except the title is copied over unchanged; getTitleRes is read twice,
            // once for the null test and once for the lookup.
            return new DialogAction.DialogActionForString(
                    ((DialogAction.DialogActionForResource)ai).getTitleRes() == null
                            ? null
                            : context.getString(((DialogAction.DialogActionForResource)ai).getTitleRes()),
                    ((DialogAction.DialogActionForResource)ai).getIconRes(),
                    ((DialogAction.DialogActionForResource)ai).getTextColorRes(),
                    ((DialogAction.DialogActionForResource)ai).getDismiss(),
                    ((DialogAction.DialogActionForResource)ai).getAction());
        }
        if (ai instanceof DialogAction.DialogActionForString) {
            return ((DialogAction.DialogActionForString)ai);
        }
        // Reached for any other subtype and also for a null action, since instanceof is false for
        // null.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Retry row: the message text with no format arguments, second flag false, third flag true,
     * and the registration_payment_retry_button text as the button.
     */
    public static final PaymentMessage buildRetryItem(int name) {
        return new PaymentMessage(
                new TextResource.Resource(name, Collections.emptyList()),
                false, true,
                new TextResource.Resource(R.string.registration_payment_retry_button, Collections.emptyList()));
    }

    /**
     * Plain row: cond fills the second flag, the third is false and no button text is set, so
     * buildItem(x, true) differs from buildRetryItem(x) in the third flag and in the button.
     */
    public static final PaymentMessage buildItem(int name, boolean cond) {
        return new PaymentMessage(
                new TextResource.Resource(name, Collections.emptyList()),
                cond, false, null);
    }

    /**
     * Tests the event against each case in order and acts on the first match; an unmatched event
     * does nothing. Singleton events are compared by identity with their INSTANCE, so only that
     * shared object matches.
     */
    public static final void handleNavigationAction(AppSession appSession, ReserveCarViewModel.ReserveEvent action, Fragment fragment) {
        if (action == ReserveCarViewModel.ReserveEvent.NavigateToRegistration.INSTANCE) {
            appSession.startRegistration(fragment.requireActivity());
        } else if (action instanceof ReserveCarViewModel.ReserveEvent.ContinueRegistration) {
            NavigationState step = ((ReserveCarViewModel.ReserveEvent.ContinueRegistration) action).getStep();
            // requireActivity throws if the fragment is detached, and it runs before the step is
            // examined, so even a step that matches none of the five states fails on a detached
            // fragment.
            FragmentActivity hostActivity = fragment.requireActivity();
            if (step == NavigationState.NavigationIdle.INSTANCE) {
                appSession.showIdleStep(hostActivity);
            } else if (step == NavigationState.NavigationOpen.INSTANCE) {
                appSession.showOpenStep(hostActivity);
            } else if (step == NavigationState.NavigationBack.INSTANCE) {
                appSession.showBackStep(hostActivity);
            } else if (step == NavigationState.NavigationDone.INSTANCE) {
                appSession.showDoneStep(hostActivity);
            } else if (step == NavigationState.NavigationClose.INSTANCE) {
                appSession.showCloseStep(hostActivity);
            }
        } else if (action == ReserveCarViewModel.ReserveEvent.AgreementOutOfDate.INSTANCE) {
            appSession.showAgreement(fragment, UpdateMode.UPDATE);
        } else if (action == ReserveCarViewModel.ReserveEvent.AgreementMissing.INSTANCE) {
            appSession.showAgreement(fragment, UpdateMode.NEW_CITY);
        } else if (action == ReserveCarViewModel.ReserveEvent.DismissDialog.INSTANCE) {
            appSession.dismissDialog(fragment.requireActivity());
        } else if (action == ReserveCarViewModel.ReserveEvent.DlRevalidationOverdueEvent.INSTANCE) {
            // The second argument is false on this path.
            appSession.showLicenseRevalidation(fragment.requireActivity(), false);
        } else if (action == ReserveCarViewModel.ReserveEvent.DlRevalidationRejectedEvent.INSTANCE) {
            appSession.showLicenseRejection(fragment.requireActivity());
        } else if (action == ReserveCarViewModel.ReserveEvent.VideoCallRequired.INSTANCE) {
            appSession.showVideoCall(fragment.requireActivity());
        }
    }
}
