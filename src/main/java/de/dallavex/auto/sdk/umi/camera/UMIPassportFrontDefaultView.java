/*
 * Configures the front-popup camera screen for IPassportFrontCameraView. Its popup message, title
 * and alignment text all come from string resources that are fetched through the view's context,
 * so each call needs getView() to return a view.
 */
package de.dallavex.auto.sdk.umi.camera;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.passport.IPassportFrontCameraView;

import app.core.FrontPopupFragment;

public class UMIPassportFrontDefaultView extends FrontPopupFragment implements IPassportFrontCameraView {

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.passport_front_popup);
    }

    @Override
    public void setTitle(String title) {
        // The title argument is dropped, and the superclass always receives
        // camera_passort_front_title.
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_passort_front_title));
    }

    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_passport_front);
    }

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Both title views are hidden after the superclass setup, so they take up no layout space.
        titleBackgroundView.setVisibility(View.GONE);
        titleImageView.setVisibility(View.GONE);
    }
}
