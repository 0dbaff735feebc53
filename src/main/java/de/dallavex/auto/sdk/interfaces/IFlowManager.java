package de.dallavex.auto.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts the identification flow for a result and decodes that result.
 */
public interface IFlowManager {
    void getDataFromIntent(Intent data, ResultCallBack callBack);

    void startMainFlow(Activity activity, int requestCode);

    void startMainFlow(Fragment fragment, int requestCode);
}
