/*
 * Declares a success screen whose close action is supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface ISuccessView extends IBaseView {
    void setOnCloseListener(Runnable onCloseListener);
}
