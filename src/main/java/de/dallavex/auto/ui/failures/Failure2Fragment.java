/*
 * Shows a failure screen with retry and end actions, and keeps its order id and retry target in
 * the fragment arguments, which survive recreation. Callers set these with setOrderId and
 * setScreenCode before showing the fragment. Retry reads them back to reopen order loading through
 * the holder activity's navigator, and end reports a user cancel to the holder's result presenter.
 * Both actions do nothing unless the hosting activity implements IHolderActivityView.
 */
package de.dallavex.auto.ui.failures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailure2View;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class Failure2Fragment extends Fragment {

    private static final String ORDER_ID = "ORDER_ID";
    private static final String RETRY_SCREEN = "RETRY_SCREEN";

    /**
     * Screens a retry can lead back to; onRetryClick handles LOAD_ORDER.
     */
    public enum ScreenRetry {
        LOAD_ORDER
    }

    private IFailure2View view;

    public String getOrderId() {
        // Returns null when no arguments were set or when setOrderId was never called.
        return getArguments() != null ? getArguments().getString(ORDER_ID) : null;
    }

    public ScreenRetry getScreenType() {
        return getArguments() != null ? ((ScreenRetry) getArguments().getSerializable(RETRY_SCREEN)) : null;
    }

    /*---------------------------------------------------------------------------------------------
     * VIEWS BINDING
     ---------------------------------------------------------------------------------------------*/
    private void initOnClickListeners() {
        view.getRetryView().setOnClickListener(this::onRetryClick);
        view.getEndView().setOnClickListener(this::onEndClick);
    }

    /*---------------------------------------------------------------------------------------------
     * CALLBACKS
     ---------------------------------------------------------------------------------------------*/
    private void onRetryClick(View view) {
        // A null screen type, from unset arguments, leaves the retry tap without effect.
        if (getScreenType() == ScreenRetry.LOAD_ORDER) {
            if (getActivity() instanceof IHolderActivityView) {
                IHolderActivityView holder = ((IHolderActivityView) getActivity());
                holder.getNavigator().openLoadOrderData(getOrderId());
            }
        }

    }

    private void onEndClick(View view) {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    /*---------------------------------------------------------------------------------------------
     * OVERRIDES
     ---------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IFailure2View.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }

    public void setOrderId(String orderCode) {
        // Reuses any existing arguments, so storing the order id keeps a screen code stored
        // earlier, and the reverse. Fragment.setArguments cannot be called once the fragment is
        // added and its state saved, so these setters belong before the fragment is shown.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(ORDER_ID, orderCode);
        setArguments(bundle);
    }

    public void setScreenCode(ScreenRetry screenRetry) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Enums are Serializable, and getScreenType casts the value back to ScreenRetry.
        bundle.putSerializable(RETRY_SCREEN, screenRetry);
        setArguments(bundle);
    }

}
