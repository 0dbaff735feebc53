/*
 * Supplies the id front camera screen's texts from string resources: the id front alignment hint,
 * plus the same front popup message and front title used by the custom-document view. setTitle
 * ignores its argument, and each lookup needs getView() to be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.id.IIDFrontCameraView;

import app.core.FrontPopupFragment;

/**
 * Implementation of the defaults view for the id front activity.
 *
 */
public class IDFrontDefaultView extends FrontPopupFragment implements IIDFrontCameraView {
    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_id_front);
    }

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.id_front_popup);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_id_front_title));
    }
}
