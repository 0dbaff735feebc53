/*
 * Camera screen variant for a front popup: it reuses the inherited camera view setup, hides the
 * take-picture control once that setup is done, and returns a fixed popup message.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;

public class FrontPopupFragment extends CameraScreenView implements IBaseCameraView {

    @Override
    public void initView(LayoutInflater inflater) {
        super.initView(inflater);
        takeAPicture.setVisibility(View.GONE);
    }

    @Override
    public String getPopupMessage() {
        return "Front popup -------------------------------------------------------------------------------------------------";
    }
}
