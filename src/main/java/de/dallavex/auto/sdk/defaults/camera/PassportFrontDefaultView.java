/*
 * Supplies the passport front camera screen's texts from string resources: the passport alignment
 * hint, the passport popup message and a fixed front title that setTitle passes to the superclass
 * in place of its argument. Each lookup dereferences getView(), which must be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.passport.IPassportFrontCameraView;

import app.core.FrontPopupFragment;

/**
 * Implementation of the defaults view for the passport front activity.
 *
 */
public class PassportFrontDefaultView extends FrontPopupFragment implements IPassportFrontCameraView {
    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_passport_front);
    }

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.passport_front_popup);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_passort_front_title));
    }
}
