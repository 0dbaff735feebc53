package de.dallavex.auto.sdk.interfaces;

/**
 * Settings of one flow run, set by the host app before startMainFlow.
 */
public interface IParameterManager {
    void setCustomDocumentAutoDetect(boolean customDocumentAutoDetect);

    boolean isCustomDocumentAutoDetect();

    void setWaitResult(boolean waitResult);

    boolean isWaitResult();

    void setMinStartRating(int rating);

    int getMinStartRating();

    void setOrderId(String orderId);

    String getOrderId();

    void setShowSplashScreen(boolean show);

    boolean isShowSpleshScreen();

    void setShowAGBScreen(boolean show);

    boolean isShowAGBScreen();
}
