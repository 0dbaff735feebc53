/*
 * Presenter contract for the older flow: attach a view, listen for Pusher events, check status,
 * handle video results and store the decision fields.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

import android.content.Intent;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;

public interface ILegacyPresenter {
    void init();

    void putView(IHolderActivityView view);

    void startPusherEventListener(PusherInfo pusherInfo);

    void checkCurrentStatus();

    void afterVideoSdk(int requestCode, Intent data);

    void saveResult(String action, String state, String code, String decision, String uploadToken, String resultToken, String rejection);
}
