/*
 * Declares a rating screen that exposes its star images as a list, plus dismiss and rate Views.
 */
package de.dallavex.auto.sdk.interfaces.ui.legacy;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

import java.util.List;

public interface IRatingView extends IBaseView {
    List<AppCompatImageView> getStarsList();

    /**
     * The caller pushes a selected rating back in, and setApplyActive then toggles the apply
     * control.
     */
    void onNewRatingSelected(int rating);

    View getDismissView();

    View getRateView();

    void setApplyActive(boolean enabled);
}
