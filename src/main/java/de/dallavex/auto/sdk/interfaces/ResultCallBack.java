package de.dallavex.auto.sdk.interfaces;

import de.dallavex.auto.sdk.models.ResultModel;

/**
 * Receives the flow's result decoded from the activity result; null when there is none.
 */
public interface ResultCallBack {
    void onResult(ResultModel resultModel);
}
