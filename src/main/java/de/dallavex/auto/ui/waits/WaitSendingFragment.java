/*
 * Shows an SDK-supplied waiting view whose cancel control reports a user cancel to the host
 * activity's result presenter.
 */
package de.dallavex.auto.ui.waits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitSendingView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class WaitSendingFragment extends Fragment {

    private IWaitSendingView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IWaitSendingView.class);
        view.initView(inflater);

        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }

    private void initOnClickListeners() {
        // Wired in onViewCreated, after onCreateView has initialised the view.
        view.getCancelWaitVideoView().setOnClickListener(this::onCancelWaitClick);
    }

    private void onCancelWaitClick(View v) {
        // Hosts that do not implement IHolderActivityView ignore the click.
        if(getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView)getActivity()).getResultPresenter().onUserCancel();
        }
    }


}
