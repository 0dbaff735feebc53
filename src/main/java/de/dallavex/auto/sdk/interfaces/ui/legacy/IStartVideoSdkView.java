/*
 * Declares the start screen for the video step, with its continue action supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IStartVideoSdkView extends IBaseView {
    void setOnContinueClickListener(Runnable onContinueClickListener);
}
