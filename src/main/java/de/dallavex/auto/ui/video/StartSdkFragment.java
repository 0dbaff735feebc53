/*
 * Shows an SDK-supplied start view. When its continue listener fires, it asks the host activity's
 * navigator to open the wait-video screen, passing the long code. The code travels in the
 * fragment's arguments bundle under a single key: setLongCode writes it, and it is read back at
 * click time. If it was never set, or no arguments exist, null is passed on.
 */
package de.dallavex.auto.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IStartVideoSdkView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import app.core.SdkViewLookup;

public class StartSdkFragment extends Fragment {
    private static final String LONG_CODE = "LongCOde";

    private IStartVideoSdkView views;

    public StartSdkFragment() {
    }

    private String getLongCode() {
        return getArguments() != null
                ? getArguments().getString(LONG_CODE) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(IStartVideoSdkView.class);
        views.initView(inflater);
        views.setOnContinueClickListener(() -> continueFrom(this));
        return views.getView();
    }

    private void onContinue() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openWaitVideo2Fragment(getLongCode());
        }
    }

    public void setLongCode(String longCode) {
        // Reuses an existing bundle so other stored arguments survive, and only the long-code
        // entry is replaced.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putString(LONG_CODE, longCode);
        setArguments(args);
    }

    // Entry point used by the shared click listener to reach the private continue handler
    public static void continueFrom(StartSdkFragment fragment) {
        fragment.onContinue();
    }
}
