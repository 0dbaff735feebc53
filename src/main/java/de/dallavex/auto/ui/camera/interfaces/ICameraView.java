package de.dallavex.auto.ui.camera.interfaces;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Contract for a camera screen that hosts a separate camera view and reports when a picture should
 * be taken.
 */
public interface ICameraView {
    
    View getRootView();

    /**
     * Builds this screen's view hierarchy with the inflater supplied by the caller.
     */
    void init(LayoutInflater inflater);

    void setCameraView(View cameraView);

    /**
     * Sets the runnable that is run when a picture is to be taken
     */
    void setTakeAPictureListener(Runnable runnable);
}
