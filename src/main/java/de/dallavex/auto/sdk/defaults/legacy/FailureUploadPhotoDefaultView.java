/*
 * Inflates the upload-failure screen with cancel and retry buttons and forwards each button's
 * clicks to a Runnable that the caller supplies. initView must run before either setter, because
 * both dereference the buttons. Each setter call replaces that button's previous listener.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureUploadPhotoView;

public class FailureUploadPhotoDefaultView implements IFailureUploadPhotoView {

    private View rootView;
    private AppCompatButton cancelButton, retryButton;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.screen_failure_upload_data, null);
        cancelButton = rootView.findViewById(R.id.cancel);
        retryButton = rootView.findViewById(R.id.retry);
    }

    @Override
    public void setCancelOnClickListener(Runnable onClickListener) {
        // Each click calls run() with no argument; the clicked view itself is not passed on.
        cancelButton.setOnClickListener(view -> onClickListener.run());
    }

    @Override
    public void setRetryOnClickListener(Runnable onClickListener) {
        retryButton.setOnClickListener(view -> onClickListener.run());
    }
}
