/*
 * Supplies the driver front camera screen's texts from string resources: the front alignment hint,
 * the front popup message and a fixed front title that setTitle passes to the superclass in place
 * of its argument. Each lookup dereferences getView(), which must be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.dl.IDLFrontCameraView;

import app.core.FrontPopupFragment;

/**
 * Implementation of the defaults view for the driver front activity.
 *
 */
public class DriverFrontDefaultView extends FrontPopupFragment implements IDLFrontCameraView {

    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_dl_front);
    }

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.drive_front_popup);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_dl_front_title));
    }

}
