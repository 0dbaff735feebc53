package de.dallavex.auto.sdk.interfaces;

import de.dallavex.auto.sdk.featureflags.FeatureFlags;

import java.util.Map;

import core.Ocr;

/**
 * Root of the SDK: parameter, flow and UI managers, feature flags and the mutable state of the
 * current OCR attempt, failure, upload and attempt limit.
 */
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

    Ocr.Attempt getOcrAttempt();

    void setOcrAttempt(Ocr.Attempt ocrAttempt);

    Ocr.Failure getOcrError();

    void setOcrError(Ocr.Failure ocrError);

    Ocr.Uploaded getOcrUploaded();

    void setOcrUploaded(Ocr.Uploaded ocrUploaded);

    boolean isForceToStopMaxOcrRetries();

    void setForceToStopMaxOcrRetries(boolean forceToStopMaxOcrRetries);

    int getMaxOcrAttempts();

    void setMaxOcrAttempts(int maxOcrAttempts);
}
