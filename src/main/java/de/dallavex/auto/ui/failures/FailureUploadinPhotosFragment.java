/*
 * Shows the failure screen for uploading photos, with cancel and retry actions that both go
 * through the hosting activity when it implements IHolderActivityView. Cancel reports a user
 * cancel to the result presenter. Retry navigates to the result screen through the navigator
 * instead of repeating the upload here. The view is looked up in onCreateView and wired in
 * onViewCreated.
 */
package de.dallavex.auto.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureUploadPhotoView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class FailureUploadinPhotosFragment extends Fragment {

    private IFailureUploadPhotoView view;

    /*---------------------------------------------------------------------------------------------
     * VIEWS BINDING
     ---------------------------------------------------------------------------------------------*/
    private void initOnClickListeners() {
        // Both callbacks take no View argument, because this view reports taps through its own
        // listener setters.
        view.setCancelOnClickListener(this::onEndClick);
        view.setRetryOnClickListener(this::onRetryClick);
    }

    /*---------------------------------------------------------------------------------------------
     * EVENTS
     ---------------------------------------------------------------------------------------------*/
    private void onEndClick() {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    private void onRetryClick() {
        // Without a holder activity, including after detachment when getActivity returns null,
        // retry does nothing.
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getNavigator().openResultScreen();
        }
    }

    /*---------------------------------------------------------------------------------------------
     * OVERRIDES
     ---------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be set here, before onViewCreated attaches listeners to it.
        view = SdkViewLookup.getViewByInterface(IFailureUploadPhotoView.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }

}
