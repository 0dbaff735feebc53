package app.core;

import android.view.View;

import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.WarningPopupFragment;

/**
 * The OK of the session timeout popup: the timed-out ident ends as cancelled, so that the caller
 * can start it again.
 */
public class SessionTimeoutClickListener implements View.OnClickListener {

    public final WarningPopupFragment fragment;

    public SessionTimeoutClickListener(WarningPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IDnowActivity activity = (IDnowActivity) fragment.getActivity();
        if (activity != null) {
            FragmentNavigator.removeFragment(activity, WarningPopupFragment.class);
            activity.cancelIdent();
        }
    }
}
