/*
 * Declares a video-wait screen whose cancel action is supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IWaitVideo2View extends IBaseView {
    void setCancelClick(Runnable cancelClick);
}
