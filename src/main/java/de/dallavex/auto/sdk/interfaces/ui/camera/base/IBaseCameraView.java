/*
 * Common contract for camera capture screens. The caller supplies the preview View, title, status
 * text and colour, and toggles the auto-capture status and the manual photo button.
 */
package de.dallavex.auto.sdk.interfaces.ui.camera.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

import app.core.DismissListener;

public interface IBaseCameraView extends IBaseView {

    String getAlignText();


    <TargetFragment extends Fragment & DismissListener> void showWelcomePopUp(final FragmentManager fm, final TargetFragment listener);

    String getPopupMessage();

    void showStatusAutoCap(boolean isTextNotEmpty);

    void setStatusColor(int color);


    void setStatusText(String text);

    void setCameraView(View cameraPreview);

    void setTitle(String title);

    void setOnManualPhotoClickListener(Runnable onManualPhotoClickListener);

    void showManualPhotoButton(boolean b);
}
