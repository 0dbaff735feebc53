/*
 * Adapts the back-popup camera screen for IDLBackCameraView, taking its popup message, title and
 * alignment text from string resources. Each lookup goes through getView().getContext(), so these
 * methods only work once a view exists.
 */
package de.dallavex.auto.sdk.umi.camera;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.dl.IDLBackCameraView;

import app.core.BackPopupFragment;

public class UMIDriverBackDefaultView extends BackPopupFragment implements IDLBackCameraView {

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.drive_back_popup);
    }

    @Override
    public void setTitle(String title) {
        // The argument is ignored, and the superclass always receives the camera_dl_back_title
        // string.
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_dl_back_title));
    }

    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_dl_back);
    }

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Both title views are hidden after the superclass setup has run.
        titleBackgroundView.setVisibility(View.GONE);
        titleImageView.setVisibility(View.GONE);
    }
}
