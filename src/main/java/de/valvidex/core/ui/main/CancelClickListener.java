/*
 * Handles the cancel button on the abort reason screen in one of two modes chosen by the
 * showCancelScreen setting. In the first mode it switches the screen to a confirmation state by
 * hiding the reason views and showing the third text and continue button; in the second it logs
 * the choice, removes the AbortReasonFragment and tells the fragment's listener that the abort is
 * confirmed. The views it toggles are passed in by the owning fragment, except the cancel button,
 * which it reads from the owner.
 */
package de.valvidex.core.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.valvidex.core.ui.component.IDnowPrimaryButton;

import app.PlatformSettings;
import app.core.Analytics;
import app.core.FragmentNavigator;
import app.core.BaseNetworkActivity;

/**
 * Click listener for the cancel button of AbortReasonFragment.
 */
public class CancelClickListener implements View.OnClickListener {

    public final AbortReasonFragment owner;
    public final ConstraintLayout layout;
    public final LottieAnimationView animation;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final IDnowPrimaryButton continueButton;

    public CancelClickListener(AbortReasonFragment owner, ConstraintLayout layout, LottieAnimationView animation,
                               TextView firstText, TextView secondText, TextView thirdText, IDnowPrimaryButton continueButton) {
        this.owner = owner;
        this.layout = layout;
        this.animation = animation;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.continueButton = continueButton;
    }

    @Override
    public void onClick(View view) {
        // No fragment is removed in this branch; the screen only changes state.
        if (PlatformSettings.getInstance().showCancelScreen) {
            Analytics.logEventWithValue("Abort_Reason Cancel identification button", owner.otherReasonText);
            layout.setVisibility(View.GONE);
            animation.setVisibility(View.GONE);
            firstText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
            owner.cancelButton.setVisibility(View.GONE);
            thirdText.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
        } else {
            if (owner.reasonSelected) {
                Analytics.logEventWithValue("Abort_Reason Cancel identification button", owner.otherReasonText);
            } else {
                Analytics.logEvent("Abort_Reason: Cancel without reason");
            }
            // The fragment is removed before the listener is called, and the listener is optional.
            FragmentNavigator.removeFragment((BaseNetworkActivity) owner.getActivity(), AbortReasonFragment.class);

            AbortReasonFragment.FeedbackListener listener = owner.listener;
            if (listener != null) {
                listener.onAbortConfirmed();
            }
        }
    }
}
