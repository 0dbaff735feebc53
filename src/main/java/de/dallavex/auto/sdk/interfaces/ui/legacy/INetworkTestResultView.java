/*
 * Declares a network test result screen whose retry and continue actions are both supplied as
 * Runnables.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface INetworkTestResultView extends IBaseView {
    void setOnRetryClick(Runnable onRetryClick);

    void setOnContinueClick(Runnable onContinueClick);
}
