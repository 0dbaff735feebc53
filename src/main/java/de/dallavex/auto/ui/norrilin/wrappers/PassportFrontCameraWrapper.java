/*
 * Adapts the view that SdkViewLookup registers for IPassportFrontCameraView, exposing it as an
 * IBaseCameraView. The lookup runs once in the constructor, and every method forwards its
 * arguments and return value to that single instance without changing them. Any required order of
 * calls, such as initView before getView, and all state belong to the wrapped view.
 */
package de.dallavex.auto.ui.norrilin.wrappers;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.passport.IPassportFrontCameraView;

import app.core.DismissListener;
import app.core.SdkViewLookup;


public class PassportFrontCameraWrapper implements IBaseCameraView {

    private IBaseCameraView cameraView;

    public PassportFrontCameraWrapper() {
        // The lookup key is the passport front interface, but the result is cast to
        // IBaseCameraView, so an object not implementing it throws ClassCastException here.
        cameraView = (IBaseCameraView) SdkViewLookup.getViewByInterface(IPassportFrontCameraView.class);
    }

    @Override
    public View getView() {
        return cameraView.getView();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        cameraView.initView(inflater);
    }

    @Override
    public void setTitle(String text) {
        cameraView.setTitle(text);
    }

    @Override
    public void setOnManualPhotoClickListener(Runnable runnable) {
        cameraView.setOnManualPhotoClickListener(runnable);
    }

    @Override
    public String getAlignText() {
        return cameraView.getAlignText();
    }

    public String getPopupMessage() {
        return cameraView.getPopupMessage();
    }

    @Override
    public void setCameraView(View view) {
        cameraView.setCameraView(view);
    }

    @Override
    public void setStatusText(String text) {
        cameraView.setStatusText(text);
    }

    @Override
    public void setStatusColor(int statusColor) {
        cameraView.setStatusColor(statusColor);
    }

    @Override
    public void showStatusAutoCap(boolean showStatusAutoCap) {
        cameraView.showStatusAutoCap(showStatusAutoCap);
    }

    @Override
    public void showManualPhotoButton(boolean showManualPhotoButton) {
        cameraView.showManualPhotoButton(showManualPhotoButton);
    }

    /**
     * The intersection bound only accepts a target that is both a Fragment and a DismissListener;
     * both arguments are passed on as given.
     */
    @Override
    public <TargetFragment extends Fragment & DismissListener> void showWelcomePopUp(
        FragmentManager fragmentManager,
        TargetFragment targetFragment
    ) {
        cameraView.showWelcomePopUp(fragmentManager, targetFragment);
    }
}
