/*
 * Supplies the residence-permit look of CameraFragment's screen. It uses the same layout as the
 * proof-of-residence view with a different title string, and the shutter click goes through a
 * RoutedClickListener instead of a lambda.
 */
package de.dallavex.auto.ui.camera;

import android.view.LayoutInflater;
import android.view.View;

import app.core.RoutedClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.dallavex.auto.R;
import de.dallavex.auto.ui.camera.interfaces.ICameraView;

/**
 * Camera screen of CameraFragment: the preview, a title and the take-a-picture button.
 */
public class ResidentCameraView implements ICameraView {
    private View root;

    @Override
    public View getRootView() {
        return root;
    }

    @Override
    public void init(LayoutInflater inflater) {
        // Inflated without a parent; the other methods use root, so init has to run first.
        root = inflater.inflate(R.layout.itm_autoid_screen_custom_camera, null);
        ((TextView) root.findViewById(R.id.custom_camera_title)).setText(R.string.itm_autoid_resident_camera_title);
    }

    @Override
    public void setCameraView(View cameraView) {
        FrameLayout holder = root.findViewById(R.id.custom_camera_preview);
        // Removes any earlier preview so the new SurfaceView is the only child.
        holder.removeAllViews();
        holder.addView(cameraView);
    }

    @Override
    public void setTakeAPictureListener(Runnable runnable) {
        // The runnable and the value 4 go to RoutedClickListener as they stand.
        root.findViewById(R.id.custom_camera_take_picture).setOnClickListener(new RoutedClickListener(runnable, 4));
    }

    /** The click of the runnable's button (RoutedClickListener): runs it. */
    public static void runOnClick(Runnable target, View v) {
        // Runs the target; the clicked view is not read.
        target.run();
    }
}
