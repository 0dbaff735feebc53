/*
 * Shows the waiting screen supplied through SdkViewLookup for IWaitVideoView. Its only behavior is
 * the cancel control, which reports a user cancel to the host activity's result presenter when the
 * activity implements IHolderActivityView.
 */
package de.dallavex.auto.ui.waits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideoView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class WaitVideoFragment extends Fragment {

    private IWaitVideoView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IWaitVideoView.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initOnClickListeners();
    }

    private void onCancelVideoClick(View view) {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    /**
     * This relies on view being assigned in onCreateView, which runs before onViewCreated calls
     * it.
     */
    private void initOnClickListeners() {
        view.getCancelVideoView().setOnClickListener(this::onCancelVideoClick);
    }

}
