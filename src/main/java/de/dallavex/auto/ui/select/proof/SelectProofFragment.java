/*
 * Hosts a proof-of-residence picker. onCreateView builds the SDK view, then onViewCreated creates
 * a SelectProofPresenter and wires the view's continue and item clicks to it. The proof list is
 * read from the fragment arguments under the key written by getBundle. When the presenter reports
 * the chosen proof, the fragment forwards it to the target fragment if that implements
 * ProofOfResidenceResult, and otherwise to the activity. initPresenter must run before
 * initOnClickListeners, because the method references capture the presenter instance at the moment
 * they are created.
 */
package de.dallavex.auto.ui.select.proof;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.dallavex.auto.sdk.interfaces.ui.ISelectProffOfResidentView;
import de.dallavex.auto.ui.base.BaseFragment;
import de.dallavex.auto.ui.select.proof.interfaces.ISelectProofPresenter;
import de.dallavex.auto.ui.select.proof.interfaces.ISelectProofView;

import java.util.ArrayList;
import java.util.List;

import app.core.SdkViewLookup;

public class SelectProofFragment extends BaseFragment implements ISelectProofView {
    private static final String PROOFS = "proofs";

    private ISelectProffOfResidentView views;
    private ISelectProofPresenter presenter;

    /**
     * Callers set the returned bundle as this fragment's arguments, so getProofs can read the list
     * back.
     */
    public static Bundle getBundle(ArrayList<String> proofs) {
        Bundle args = new Bundle();
        args.putStringArrayList(PROOFS, proofs);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(ISelectProffOfResidentView.class);
        views.initView(inflater);
        return views.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        initOnClickListeners();
    }

    private void initPresenter() {
        presenter = new SelectProofPresenter();
        presenter.init(this);
    }

    private void initOnClickListeners() {
        views.setOnContinueClickListener(presenter::onContinueClick);
        views.setOnItemClickListener(presenter::onProofSelected);
    }

    @Override
    public List<String> getProofs() {
        // Returns an empty list when there are no arguments. When arguments exist but lack the
        // "proofs" key, Bundle returns null instead.
        return getArguments() != null ? getArguments().getStringArrayList(PROOFS) : new ArrayList<String>();
    }

    @Override
    public void onProofOfResidenceSelected(String proof) {
        // The target fragment takes precedence over the activity. If neither implements the
        // interface, the selected proof is dropped.
        if (getTargetFragment() != null && getTargetFragment() instanceof ProofOfResidenceResult) {
            ((ProofOfResidenceResult) getTargetFragment()).onProofOfResidenceSelected(proof);
        } else if (getActivity() != null && getActivity() instanceof ProofOfResidenceResult) {
            ((ProofOfResidenceResult) getActivity()).onProofOfResidenceSelected(proof);
        }
    }

    @Override
    public void setProofsList(List<String> proofs) {
        views.setProofsList(proofs);
    }

    @Override
    public void enableProofsSelection(boolean enable) {
        views.enableProofsSelection(enable);
    }

    @Override
    public void showNextView(boolean show) {
        views.showNextView(show);
    }

    /**
     * Implemented by whichever target fragment or activity wants the chosen proof string.
     */
    public interface ProofOfResidenceResult {
        void onProofOfResidenceSelected(String proof);
    }
}
