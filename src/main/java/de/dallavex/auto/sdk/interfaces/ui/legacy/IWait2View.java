/*
 * Declares a waiting screen whose cancel action is supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IWait2View extends IBaseView {
    void setOnCancelClick(Runnable onCancelClick);
}
