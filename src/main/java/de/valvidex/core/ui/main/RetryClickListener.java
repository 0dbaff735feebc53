package de.valvidex.core.ui.main;

import android.view.View;

import com.we.weshare.R;

import de.valvidex.core.ui.IDnowActivity;

import java.util.Objects;

import app.core.FragmentNavigator;
import app.core.Analytics;

/**
 * Click listener for the retry action of the OcrResultAdapter.
 */
public class RetryClickListener implements View.OnClickListener {

    public final OcrResultAdapter owner;

    public RetryClickListener(OcrResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be an OcrResultFragment. A null listener passes the cast and
        // fails at requireNonNull.
        OcrResultFragment fragment = (OcrResultFragment) owner.listener;
        Objects.requireNonNull(fragment);
        Analytics.logEvent("OCR_Result_Retry button");
        // The overlay is shown before sendConfirmation(false); false is what makes this a retry.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        FragmentNavigator.loadAnimation(fragment.loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        ((IDnowActivity) fragment.activity).sendConfirmation(false);
    }
}
