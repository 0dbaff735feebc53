/*
 * Adapts the liveness-detection view that SdkViewLookup supplies at construction, forwarding each
 * ILivenessDetectView call to it unchanged, so callers can get the view with a plain constructor.
 */
package de.dallavex.auto.ui.norrilin.wrappers;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.ILivenessDetectView;


import app.core.SdkViewLookup;

public class LivenessWrapper implements ILivenessDetectView {
    /**
     * Set only in the constructor; a null lookup result would surface as a NullPointerException on
     * the first forwarded call, not at construction.
     */
    private ILivenessDetectView view;

    public LivenessWrapper() {
        // The assignment assumes the lookup returns an ILivenessDetectView for this interface; anything
        // else throws ClassCastException here.
        view = SdkViewLookup.getViewByInterface(ILivenessDetectView.class);
    }

    @Override
    public View getView() {
        return view.getView();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view.initView(inflater);
    }

    @Override
    public void setInfoText(String text) {
        view.setInfoText(text);
    }

    @Override
    public void setPreview(View preview) {
        view.setPreview(preview);
    }
}
