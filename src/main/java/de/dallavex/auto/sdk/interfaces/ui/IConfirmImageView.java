package de.dallavex.auto.sdk.interfaces.ui;

import android.graphics.Bitmap;

/**
 * Shows a captured image with Next and Repeat buttons; each button's action comes in as a
 * Runnable, so the view decides nothing about what follows.
 */
public interface IConfirmImageView extends IBaseView {

    /**
     * Set Info Big Text
     *
     * @param text
     */
    void setInfoBigText(String text);

    /**
     * Set Info Normal Text
     *
     * @param text
     */
    void setInfoNormalText(String text);

    void showGlareAndSharpness(boolean isValid, int nextStep);

    /**
     * setImage by Bitmap()
     * @param bmp
     */
    void showImage(Bitmap bmp);


    /**
     * show Next and Repeat Button
     *
     * @param isValid
     */
    void showButtons(boolean isValid);

    /**
     * set OnClickListener() para Next Button
     *
     * @param runnable
     */
    void setOkClickEvent(Runnable runnable);

    /**
     * set OnClickListener() para Repeat Button
     *  @param runnable
     */
    void setNegativeClickEvent(Runnable runnable);

    void showUploadError(boolean b, int stepCurrent);
}
