/*
 * Declares a failure screen whose single finish action is supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IFailureView extends IBaseView {
    void setFinishOnClickListener(Runnable finishOnClickListener);
}
