/*
 * Adapts the OCR module's processing failure screen to this app. Cancel reports a user cancel to
 * an IHolderActivityView activity, and repeat asks a ConfirmImageFragment.RetryResult activity to
 * retry image confirmation.
 */
package de.dallavex.auto.ui.failures;

import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.confirm.ConfirmImageFragment;
import de.dallavex.ocr.norrilin.ui.failure.ProcessingFailureFragment;

public class FailureNorrilinFragment extends ProcessingFailureFragment {

    @Override
    public void onCancel() {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    @Override
    public void onRepeat() {
        if (getActivity()==null) return;
        if (getActivity() instanceof ConfirmImageFragment.RetryResult){
            ((ConfirmImageFragment.RetryResult) getActivity()).onImageConfirmRetry();
        }
    }
}
