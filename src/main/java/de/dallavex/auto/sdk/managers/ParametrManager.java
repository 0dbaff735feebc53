/*
 * Plain in-memory holder for flow settings, with defaults set at construction and setters that
 * store values without any checks. Nothing is persisted, so a new instance starts again from the
 * defaults: wait for result on, minimum rating 4, no order id, splash and AGB screens shown,
 * custom auto-detect off.
 */
package de.dallavex.auto.sdk.managers;

import de.dallavex.auto.sdk.interfaces.IParameterManager;

import javax.security.auth.callback.Callback;

public class ParametrManager implements IParameterManager {
    private Callback ocrErrorCallback;
    /**
     * Defaults to true, so isWaitResult reports true unless setWaitResult(false) is called.
     */
    private boolean waitResult = true;
    /**
     * Default minimum rating; getMinStartRating returns 4 until setMinStartRating changes it.
     */
    private int minRating = 4;
    /**
     * Stays null until setOrderId is called, so readers of getOrderId must handle null.
     */
    private String orderId;
    /**
     * Default true; read through isShowSpleshScreen under that exact name.
     */
    private boolean isShowSplash = true;
    /**
     * Backs both setShowAGBScreen and isShowAGBScreen, and defaults to true.
     */
    private boolean isAGBSplash = true;
    /**
     * Default false, so custom document auto-detect is off unless it is enabled explicitly.
     */
    private boolean isCustomAutoDetect = false;

    @Override
    public void setCustomDocumentAutoDetect(boolean customDocumentAutoDetect) {
        isCustomAutoDetect = customDocumentAutoDetect;
    }

    @Override
    public boolean isCustomDocumentAutoDetect() {
        return isCustomAutoDetect;
    }

    @Override
    public void setWaitResult(boolean waitResult) {
        this.waitResult = waitResult;
    }

    @Override
    public boolean isWaitResult() {
        return waitResult;
    }

    @Override
    public void setMinStartRating(int rating) {
        // Any int is accepted as it is, including zero or negative values, because there is no
        // range check.
        this.minRating = rating;
    }

    @Override
    public int getMinStartRating() {
        return minRating;
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void setShowSplashScreen(boolean show) {
        isShowSplash = show;
    }

    @Override
    public boolean isShowSpleshScreen() {
        return isShowSplash;
    }

    @Override
    public void setShowAGBScreen(boolean show) {
        isAGBSplash = show;
    }

    @Override
    public boolean isShowAGBScreen() {
        return isAGBSplash;
    }

}
