/*
 * Declares a network failure screen that exposes retry and end Views for the caller to wire up.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IFailureNetworkView extends IBaseView {
    View getRetryView();

    View getEndView();
}
