/*
 * Declares a failure screen that exposes separate retry and end Views so the caller can attach its
 * own handling.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public interface IFailure2View extends IBaseView {
    View getRetryView();

    View getEndView();
}
