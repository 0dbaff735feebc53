/*
 * Declares a permissions screen that exposes the View used to trigger the permission check.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IPermissionsView extends IBaseView {

    View getCheckPermissionsView();

}
