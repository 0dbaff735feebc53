/*
 * Supplies the id back camera screen's texts from string resources: the id back alignment hint,
 * the back popup message and a fixed back title that setTitle passes to the superclass in place of
 * its argument. Each lookup dereferences getView(), which must be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.id.IIDBackCameraView;

import app.core.BackPopupFragment;

/**
 * Implementation of the defaults view for the id back activity.
 *
 */
public class IDBackDefaultView extends BackPopupFragment implements IIDBackCameraView {
    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_id_back);
    }

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.id_back_popup);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_id_back_title));
    }
}
