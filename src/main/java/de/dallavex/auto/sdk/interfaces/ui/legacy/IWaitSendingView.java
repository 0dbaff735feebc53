/*
 * Declares a sending-wait screen that exposes the View used to cancel the wait.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IWaitSendingView extends IBaseView {
    View getCancelWaitVideoView();
}
