/*
 * Presents the view registered for ICustomCameraView as a plain IBaseCameraView. Every call is
 * forwarded to one instance resolved at construction. A screen can use this wrapper in the same
 * way as the other camera wrappers: set the title, status text and color, attach the camera
 * preview, and show or wire the manual photo button and welcome popup. Only the lookup key sets it
 * apart from the others.
 */
package de.dallavex.auto.ui.norrilin.wrappers;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.custom.ICustomCameraView;

import app.core.DismissListener;
import app.core.SdkViewLookup;

public class CustomDocumentCameraWrapper implements IBaseCameraView {

    /**
     * The lookup result is cast to IBaseCameraView, so an object that does not implement it fails
     * with ClassCastException when the wrapper is created.
     */
    private IBaseCameraView cameraView = (IBaseCameraView) SdkViewLookup.getViewByInterface(ICustomCameraView.class);

    @Override
    public void setTitle(String title) {
        cameraView.setTitle(title);
    }

    @Override
    public void setStatusText(String statusText) {
        cameraView.setStatusText(statusText);
    }

    @Override
    public void setCameraView(View cameraView) {
        // The parameter hides the field, so this.cameraView is needed to reach the delegate.
        this.cameraView.setCameraView(cameraView);
    }

    @Override
    public <TargetFragment extends Fragment & DismissListener> void showWelcomePopUp(FragmentManager fragmentManager,
            TargetFragment fragment) {
        cameraView.showWelcomePopUp(fragmentManager, fragment);
    }

    @Override
    public void setOnManualPhotoClickListener(Runnable listener) {
        cameraView.setOnManualPhotoClickListener(listener);
    }

    @Override
    public void showManualPhotoButton(boolean status) {
        cameraView.showManualPhotoButton(status);
    }

    @Override
    public void setStatusColor(int color) {
        cameraView.setStatusColor(color);
    }

    public String getPopupMessage() {
        return cameraView.getPopupMessage();
    }

    @Override
    public String getAlignText() {
        return cameraView.getAlignText();
    }

    @Override
    public void showStatusAutoCap(boolean alignText) {
        cameraView.showStatusAutoCap(alignText);
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Inflation is delegated, and getView returns whatever the delegate built, so call
        // initView first.
        cameraView.initView(inflater);
    }

    @Override
    public View getView() {
        return cameraView.getView();
    }
}
