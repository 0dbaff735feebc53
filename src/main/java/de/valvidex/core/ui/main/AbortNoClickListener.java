/*
 * Handles the "no" button of the abort confirmation popup by logging an analytics event and
 * reporting false to the owning fragment's callback, when one is set.
 */
package de.valvidex.core.ui.main;

import android.view.View;

import app.core.Analytics;

public class AbortNoClickListener implements View.OnClickListener {
    public final AbortConfirmationFragment owner;

    public AbortNoClickListener(AbortConfirmationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        String TAG = AbortConfirmationFragment.TAG;

        Analytics.logEvent("Abort_popup no");

        if (owner.callback != null) {
            owner.callback.onResult(false);
        }
    }
}
