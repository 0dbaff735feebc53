package app;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.BaseNetworkActivity;
import de.valvidex.core.ui.main.AbortConfirmationFragment;

/** The close button of an ident screen: asks whether to abort the ident. */
public class CloseListener implements View.OnClickListener {

    public final Fragment fragment;

    public CloseListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            AbortConfirmationFragment.show((BaseNetworkActivity) fragment.getActivity());
        }
    }
}
