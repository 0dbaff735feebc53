/*
 * Handles the finish tap on the abort-reason screen. It logs an analytics event and removes the
 * AbortReasonFragment from the owner's activity. It then tells the owner's listener, when one is
 * set, that the abort was confirmed.
 */
package de.valvidex.core.ui.main;

import android.view.View;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.FragmentNavigator;

public class AbortClickListener implements View.OnClickListener {

    public final AbortReasonFragment owner;

    /**
     * The owner's activity, input field and listener are read again on each tap, not captured
     * here.
     */
    public AbortClickListener(AbortReasonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Analytics.logEvent("Abort_Reason_Finish button");
        // The screen is removed before the listener is told, and even when no listener is set.
        FragmentNavigator.removeFragment((BaseNetworkActivity) owner.getActivity(), AbortReasonFragment.class);
        String feedbackText = owner.otherReasonRequired ? owner.otherReasonInput.getText().toString() : null;
        if (this.owner.listener != null)
            this.owner.listener.onAbortConfirmed();
    }
}
