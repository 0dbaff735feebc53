package de.dallavex.auto.sdk.interfaces.ui;

import android.view.View;

/**
 * Hosts a preview View supplied from outside, plus an info text.
 */
public interface ILivenessDetectView extends IBaseView {

    /**
     * Sets the preview view
     *
     * @param view prieview view
     */
    void setPreview(View view);


    /**
     * Shows the info text
     *
     * @param text Text
     */
    void setInfoText(final String text);

}
