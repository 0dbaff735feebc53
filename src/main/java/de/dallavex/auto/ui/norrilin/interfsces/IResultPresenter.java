/*
 * Receives the flow's outcome. onSuccess is overloaded, and one overload carries PusherInfo; it
 * also reads result data from an Intent.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

import android.content.Intent;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;
import de.dallavex.auto.sdk.interfaces.ResultCallBack;

public interface IResultPresenter {
    void onSuccess();
    void onFail();
    void onUserCancel();
    void onSuccess(PusherInfo pusherInfo);
    /**
     * The parsed outcome is delivered through the ResultCallBack rather than returned.
     */
    void getDataFromIntent(Intent data, ResultCallBack resultCallBack);
}
