package de.valvidex.core.ui.main;

import android.view.View;

import com.we.weshare.R;

import de.valvidex.core.ui.IDnowActivity;

import java.util.Objects;

import app.core.FragmentNavigator;
import app.core.Analytics;

/**
 * Click listener for the continue action of the OcrResultAdapter.
 */
public class ContinueClickListener2 implements View.OnClickListener {

    public final OcrResultAdapter owner;

    public ContinueClickListener2(OcrResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be an OcrResultFragment. A null listener passes the cast and
        // fails at requireNonNull.
        OcrResultFragment fragment = (OcrResultFragment) owner.listener;
        Objects.requireNonNull(fragment);
        Analytics.logEvent("OCR_Result_Continue button");
        // The overlay is shown before sendConfirmation(true); true is what makes this a continue.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        FragmentNavigator.loadAnimation(fragment.loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        ((IDnowActivity) fragment.activity).sendConfirmation(true);
    }
}
