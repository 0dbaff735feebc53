/*
 * Supplies the passport back camera screen's popup message, shared with the id back view, and a
 * fixed back title that setTitle passes to the superclass in place of its argument. Both lookups
 * dereference getView(), which must be non-null.
 */
package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

import app.core.BackPopupFragment;

/**
 * Implementation of the defaults view for the passport back activity.
 *
 */
public class PassportBackDefaultView extends BackPopupFragment implements IBaseCameraView {
    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.id_back_popup);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(getView().getContext().getResources().getString(R.string.camera_passort_back_title));
    }
}
