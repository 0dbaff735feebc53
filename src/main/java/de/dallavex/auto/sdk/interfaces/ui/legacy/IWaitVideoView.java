/*
 * Declares a video-wait screen that exposes its cancel View instead of taking a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IWaitVideoView extends IBaseView {
    View getCancelVideoView();
}
