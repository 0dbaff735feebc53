/*
 * Declares a contact screen whose call action is supplied as a Runnable.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IKontaktView extends IBaseView {

    void setOnCallListener(Runnable onCallListener);

}
