/*
 * Handles the "yes" button of the abort confirmation popup. After logging an analytics event, it
 * either reports true to the owner's callback or, when the platform setting asks for an abort
 * reason, replaces the confirmation with the abort reason screen. The container for that screen is
 * chosen by the type of the host activity.
 */
package de.valvidex.core.ui.main;

import android.view.View;

import com.we.weshare.R;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;
import de.valvidex.core.ui.qes.IDnowQesNameConfirmingActivity;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

import app.core.Analytics;
import app.PlatformSettings;
import app.core.BaseNetworkActivity;
import app.core.FragmentNavigator;

public class AbortYesClickListener implements View.OnClickListener {

    public final AbortConfirmationFragment owner;

    public AbortYesClickListener(AbortConfirmationFragment owner) {
        this.owner =owner;
    }
    @Override
    public void onClick(View v) {
        Analytics.logEvent("Abort_popup yes cancel");

        if (PlatformSettings.getInstance().abortChooseReason) {
            // The confirmation fragment is removed before the reason screen is shown, so the two
            // are never stacked. The host must be a BaseNetworkActivity, or this cast throws
            // ClassCastException.
            FragmentNavigator.removeFragment((BaseNetworkActivity) owner.getActivity(), AbortConfirmationFragment.class);

            if (owner.getActivity() instanceof IDnowPrivacyActivity) {
                AbortReasonFragment.show((BaseNetworkActivity) owner.getActivity(),R.id.id_list_privacy_root);
            } else if (owner.getActivity() instanceof  IDnowQesNameConfirmingActivity) {
                AbortReasonFragment.show((BaseNetworkActivity) owner.getActivity(),R.id.qes_confirm_root);
            } else if (owner.getActivity() instanceof  IDnowQesTermsActivity) {
                AbortReasonFragment.show((BaseNetworkActivity) owner.getActivity(),R.id.qes_terms_root);
            } else {
                // Hosts other than the three listed get the reason fragment through the navigator,
                // with no container id and no arguments.
                BaseNetworkActivity activity = (BaseNetworkActivity) owner.getActivity();
                int reasonIndex = AbortReasonFragment.DEFAULT_STATE;
                FragmentNavigator.addFragment(activity, AbortReasonFragment.class, null);
            }
        } else {
            String TAG = AbortConfirmationFragment.TAG;
            if (owner.callback != null) {
                owner.callback.onResult(true);
            }
        }

    }
}
