/*
 * Contract for the SDK entry object. It hands out the parameter, flow and UI managers and exposes
 * a map from flags to booleans. It also holds settable OCR callbacks for attempts, errors and
 * uploads, a maximum OCR attempt count and a flag to force stopping OCR retries.
 */
package de.dallavex.auto.sdk.interfaces;

import de.dallavex.auto.sdk.featureflags.FeatureFlags;

import java.util.Map;

import app.core.OcrCallbacks;

public interface IAutoIdSdk {

    IParameterManager getParameterManager();

    /////////
    // FLOW
    ////////

    IFlowManager getFlowManager();

    /////////
    // UI
    ////////

    IUIManager getUiManager();

    ///////
    // FEATURE_FLAGS
    ///////

    Map<FeatureFlags, Boolean> getFeatureFlags();

    //////
    // APP SPECIFIC
    //////

    OcrCallbacks.AttemptCallback getOcrAttempt();

    void setOcrAttempt(OcrCallbacks.AttemptCallback ocrAttempt);

    OcrCallbacks.ErrorCallback getOcrError();

    void setOcrError(OcrCallbacks.ErrorCallback ocrError);

    OcrCallbacks.UploadedCallback getOcrUploaded();

    void setOcrUploaded(OcrCallbacks.UploadedCallback ocrUploaded);

    boolean isForceToStopMaxOcrRetries();

    void setForceToStopMaxOcrRetries(boolean forceToStopMaxOcrRetries);

    int getMaxOcrAttempts();

    void setMaxOcrAttempts(int maxOcrAttempts);
}
