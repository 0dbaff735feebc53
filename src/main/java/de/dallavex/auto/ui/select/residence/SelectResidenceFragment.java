/*
 * Hosts a residence-permit picker using the same flow as the proof picker. onCreateView builds the
 * SDK view, then onViewCreated creates a SelectResidencePresenter and wires the view's continue
 * and item clicks to it. The permit list comes from fragment arguments stored under the
 * "residences" key. The chosen permit goes to a ResidencePermitResult target fragment first, and
 * otherwise to the activity. initPresenter must precede initOnClickListeners, since the method
 * references bind to the presenter instance that exists when they are created.
 */
package de.dallavex.auto.ui.select.residence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dallavex.auto.ui.base.BaseFragment;
import de.dallavex.auto.ui.select.residence.interfaces.ISelectResidencePresenter;
import de.dallavex.auto.ui.select.residence.interfaces.ISelectResidenceView;

import java.util.ArrayList;
import java.util.List;

import app.core.SdkViewLookup;

public class SelectResidenceFragment extends BaseFragment implements ISelectResidenceView {
    private static final String RESIDENCES = "residences";

    /**
     * Fully qualified because the SDK view interface shares its simple name with the
     * ISelectResidenceView contract this fragment implements.
     */
    private de.dallavex.auto.sdk.interfaces.ui.ISelectResidenceView views;
    private ISelectResidencePresenter presenter;

    public static Bundle getBundle(ArrayList<String> residences) {
        Bundle args = new Bundle();
        args.putStringArrayList(RESIDENCES, residences);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(de.dallavex.auto.sdk.interfaces.ui.ISelectResidenceView.class);
        views.initView(inflater);
        return views.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's init immediately calls back into this fragment, so the view field must
        // already be set by onCreateView.
        initPresenter();
        initOnClickListeners();
    }

    private void initPresenter() {
        presenter = new SelectResidencePresenter();
        presenter.init(this);
    }

    private void initOnClickListeners() {
        views.setOnContinueClickListener(presenter::onContinueClick);
        views.setOnItemClickListener(presenter::onResidencePermitSelected);
    }

    @Override
    public List<String> getResidents() {
        // Returns an empty list without arguments. When arguments exist but lack the key, Bundle
        // returns null.
        return getArguments() != null ? getArguments().getStringArrayList(RESIDENCES) : new ArrayList<String>();
    }

    @Override
    public void onResidencePermitSelected(String residencePermit) {
        // The target fragment wins over the activity. If neither implements ResidencePermitResult,
        // the selection is discarded.
        if (getTargetFragment() != null && getTargetFragment() instanceof ResidencePermitResult) {
            ((ResidencePermitResult) getTargetFragment()).onResidencePermitReceived(residencePermit);
        } else if (getActivity() != null && getActivity() instanceof ResidencePermitResult) {
            ((ResidencePermitResult) getActivity()).onResidencePermitReceived(residencePermit);
        }
    }

    @Override
    public void setResidencePermitsList(List<String> residencePermits) {
        views.setResidencePermitsList(residencePermits);
    }

    @Override
    public void enableResidencePermitsSelection(boolean enable) {
        views.enableResidencePermitsSelection(enable);
    }

    @Override
    public void showNextView(boolean show) {
        views.showNextView(show);
    }

    /**
     * Implemented by the receiver of the chosen residence permit string.
     */
    public interface ResidencePermitResult {
        void onResidencePermitReceived(String residencePermit);
    }
}
