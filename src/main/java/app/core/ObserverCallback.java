package app.core;

import androidx.lifecycle.Observer;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import com.we.weshare.profile.delete.DeletingAccountActivity;
import com.we.weshare.profile.personaldata.ui.PersonalDataActivity;
import com.we.weshare.subscription.view.activation.ActivationFragment;
import com.we.weshare.subscription.view.cancellation.CancellationFragment;
import com.we.weshare.triphistory.ui.business.ViewPagerActivity;
import com.we.weshare.triphistory.ui.personal.ContainerActivity;

import app.ActivityViewPagerBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.we.weshare.R;
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler;
import com.we.weshare.rental.map.util.dialogs.TrackAndNavigateLambda;
import com.we.weshare.rental.map.util.dialogs.TrackEventLambda;
import com.we.weshare.rental.outage.IdleOutageDialog;

/**
 * The ContainerActivity branch of the merged observer lambdas, id 9 (the account deletion's
 * result), id 10 (the personal-data screen's close) and ids 21/22 (the WeShare+ sheets' busy state), id 23 (the tabbed trip history's business-profile
 * selection), ids 18/19 (the map dialogs handler's outage state and promotion results); the id
 * selects which screen's callback runs. The other ids 0 to 20 wait in src/pending/java/app/core/ObserverCallback.java until their
 * screens are in the build, and throw here. Every other value, negative ones included, is the
 * ContainerActivity branch.
 */
public final class ObserverCallback implements Observer<Object> {
    public final int id;
    /**
     * The target must be an instance of the type the chosen branch casts to, or the first event
     * throws ClassCastException.
     */
    public final Object target;

    public ObserverCallback(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 9) {
            DeletingAccountActivity deletingAccountActivity = (DeletingAccountActivity) this.target;
            DeletingAccountViewModel.Event accountEvent = (DeletingAccountViewModel.Event) obj;
            if (accountEvent == DeletingAccountViewModel.Event.Close.INSTANCE) {
                deletingAccountActivity.getTracker().getValue().openMain(deletingAccountActivity, true);
                deletingAccountActivity.finish();
                return;
            } else if (accountEvent == DeletingAccountViewModel.Event.Restart.INSTANCE) {
                // finishAffinity closes this activity and those below it with the same
                // affinity in the task before the start screen opens, so Back cannot return to
                // them.
                deletingAccountActivity.finishAffinity();
                deletingAccountActivity.getTracker().getValue().openWelcome(deletingAccountActivity, false, false);
                return;
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        if (i == 10) {
            // The personal-data screen closes when the observed value is true.
            ((PersonalDataActivity) this.target).finishWhenDone((Boolean) obj);
            return;
        }
        if (i == 21) {
            DialogFragment activationFragment = (ActivationFragment) this.target;
            Boolean bool3 = (Boolean) obj;
            // While the value is true, the dialog cannot be cancelled by a back press or an
            // outside touch.
            activationFragment.setCancelable(!bool3.booleanValue());
            return;
        }
        if (i == 22) {
            DialogFragment cancellationFragment = (CancellationFragment) this.target;
            Boolean bool4 = (Boolean) obj;
            // This follows the same rule as the activation dialog: a true value blocks
            // cancelling.
            cancellationFragment.setCancelable(!bool4.booleanValue());
            return;
        }
        if (i == 23) {
                ViewPagerActivity viewPagerActivity = (ViewPagerActivity) this.target;
                Boolean bool5 = (Boolean) obj;
                // true selects tab 1 and false selects tab 0. A missing tab is skipped silently.
                if (bool5.booleanValue()) {
                    ActivityViewPagerBinding businessBinding = viewPagerActivity.binding;
                    if (businessBinding != null) {
                        TabLayout.Tab tab = businessBinding.tabLayout.getTabAt(1);
                        if (tab != null) {
                            tab.select();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityViewPagerBinding personalBinding = viewPagerActivity.binding;
                if (personalBinding != null) {
                    TabLayout.Tab tab2 = personalBinding.tabLayout.getTabAt(0);
                    if (tab2 != null) {
                        tab2.select();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
        if (i == 18) {
            onOutageState((MapDialogsHandler.OwnerDialogObserver) this.target, (SearchState) obj);
            return;
        }
        if (i == 19) {
            ((MapDialogsHandler.PromoResultObserver) this.target).handlePromoResult((CreditState) obj);
            return;
        }
        if (i >= 0 && i <= 22) {
            throw new IllegalArgumentException("ObserverCallback(" + i + ") is not in the build");
        }
        // The payload must be a List of trips.
        ContainerActivity containerActivity = (ContainerActivity) this.target;
        List list = (List) obj;
        containerActivity.getSharedViewModel().getTripsSource().postValue(list);
    }

    /**
     * Id 18 (the map dialogs handler's outage state): Initial shows the idle outage dialog, Success
     * the outage alert (need help opens help, close only tracks), Failure closes both; the holder
     * keeps them so that a later Failure or leaving the map closes them.
     */
    private static void onOutageState(MapDialogsHandler.OwnerDialogObserver ownerDialogObserver, SearchState searchState) {
        MapDialogsHandler handler = ownerDialogObserver.getHandler();
        OutageDialogHolder outageDialogHolder = handler.getOutageDialogHelper();
        if (searchState == SearchState.Initial.INSTANCE) {
            IdleOutageDialog idleOutageDialog = new IdleOutageDialog();
            idleOutageDialog.show(ownerDialogObserver.getActivity().getSupportFragmentManager(), "IdleOutageDialog");
            outageDialogHolder.setOutageDialog(idleOutageDialog);
        } else if (searchState == SearchState.Success.INSTANCE) {
            DialogOptions.DialogOptionsForResource outageOptions = new DialogOptions.DialogOptionsForResource(
                    R.string.outage_alert_title, R.string.outage_alert_description, R.drawable.ic_outage_alert, null, false, null);
            DialogAction.DialogActionForResource helpAction = new DialogAction.DialogActionForResource(
                    R.string.outage_alert_help_button, null, null, true, new TrackAndNavigateLambda(handler, ownerDialogObserver));
            DialogAction.DialogActionForResource closeAction = new DialogAction.DialogActionForResource(
                    R.string.outage_alert_close_button, null, null, true, new TrackEventLambda(handler));
            androidx.appcompat.app.AlertDialog alertDialog = AlertDialogFactory.Companion.create(
                    ownerDialogObserver.getActivity(), outageOptions, helpAction, closeAction, null, null);
            alertDialog.show();
            outageDialogHolder.setDialog(alertDialog);
        } else if (searchState == SearchState.Failure.INSTANCE) {
            outageDialogHolder.dismissAll();
        }
    }
}
