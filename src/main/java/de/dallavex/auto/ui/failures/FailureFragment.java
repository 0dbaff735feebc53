/*
 * Shows a generic failure screen whose only action, finish, reports a user cancel to the hosting
 * activity's result presenter. The view comes from SdkViewLookup in onCreateView, and the listener
 * is attached in onViewCreated once that view exists.
 */
package de.dallavex.auto.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class FailureFragment extends Fragment {

    private IFailureView view;

    /*---------------------------------------------------------------------------------------------
     * VIEWS BINDING
     ---------------------------------------------------------------------------------------------*/
    private void initOnClickListeners() {
        // This view reports the tap without passing a View, so the handler takes no arguments.
        view.setFinishOnClickListener(this::onEndClick);
    }

    /*---------------------------------------------------------------------------------------------
     * EVENTS
     ---------------------------------------------------------------------------------------------*/
    private void onEndClick() {
        // The instanceof check is also false when the fragment is detached and getActivity returns
        // null, so a late tap is ignored.
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    /*---------------------------------------------------------------------------------------------
     * OVERRIDES
     ---------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IFailureView.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }
}
