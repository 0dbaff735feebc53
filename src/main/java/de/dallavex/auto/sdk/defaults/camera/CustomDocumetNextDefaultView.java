package de.dallavex.auto.sdk.defaults.camera;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.camera.custom.ICustomCameraNextView;

import app.core.FrontPopupFragment;

/**
 * Implementation of the defaults view for the custom document next activity.
 *
 */
public class CustomDocumetNextDefaultView extends FrontPopupFragment implements ICustomCameraNextView {

    /**
     * Reads resources through getView(), so this must only be called while the fragment view
     * exists. A null view throws here.
     */
    @Override
    public String getAlignText() {
        return getView().getContext().getResources().getString(R.string.align_custom);
    }

    @Override
    public String getPopupMessage() {
        return getView().getContext().getResources().getString(R.string.id_back_popup);
    }

    @Override
    public void setTitle(String title) {
        // The passed title is shown as given.
        super.setTitle(title);
    }
}
