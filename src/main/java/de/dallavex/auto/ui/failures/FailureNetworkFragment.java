/*
 * Shows a network failure screen with retry and end actions. An optional long code, stored in the
 * arguments by setLongCode, decides where ending leads. With a code, end opens the wait video
 * screen through an INavigatorProvider activity. Without one, end reports a user cancel through an
 * IHolderActivityView activity.
 */
package de.dallavex.auto.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureNetworkView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import app.core.SdkViewLookup;

public class FailureNetworkFragment extends Fragment {

    private static final String LONG_CODE = "longCode";

    private IFailureNetworkView view;

    private String getLongCode() {
        // Null when there are no arguments or setLongCode was never called.
        return getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    private void initOnClickListeners() {
        view.getRetryView().setOnClickListener(this::onRetryClick);
        view.getEndView().setOnClickListener(this::onEndClick);
    }

    private void onRetryClick(View view) {

    }

    private void onEndClick(View view) {
        // The path depends on whether a code was stored; for example, after setLongCode("abc"),
        // end opens the wait video screen with "abc".
        if (getLongCode() != null) {
            // Each branch checks its own interface, so an activity that lacks it makes the tap do
            // nothing.
            if (getActivity() instanceof INavigatorProvider) {
                ((INavigatorProvider) getActivity()).getNavigator().openWaitVideo2Fragment(getLongCode());
            }
        } else {
            if (getActivity() instanceof IHolderActivityView) {
                ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
            }
        }
    }

    /*---------------------------------------------------------------------------------------------
     * OVERRIDES
     ---------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IFailureNetworkView.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }

    public void setLongCode(String longCode){
        // Reuses any existing arguments so their other entries stay.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(LONG_CODE, longCode);
        setArguments(bundle);
    }
}
