/*
 * Supplies the custom-document camera screen's texts from string resources: the custom alignment
 * hint, the front-side popup message and a fixed front title that setTitle passes to the
 * superclass in place of its argument. Each lookup dereferences getView(), which must be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.custom.ICustomCameraView;

import app.core.FrontPopupFragment;

/**
 * Implementation of the defaults view for the custom document activity.
 *
 */
public class CustomDocumetDefaultView extends FrontPopupFragment implements ICustomCameraView {

    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_custom);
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
