/*
 * Exposes the registered confirm-image view under its own interface by forwarding every call to
 * one instance. Callers set the texts, the image, the ok and retry actions, button visibility,
 * upload errors and the glare or sharpness readout on the wrapper. They never touch the looked-up
 * view directly.
 */
package de.dallavex.auto.ui.norrilin.wrappers;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.sdk.interfaces.ui.IConfirmImageView;


import app.core.SdkViewLookup;

public class ConfirmImageWrapper implements IConfirmImageView {

    /**
     * Resolved once when the wrapper is built, keyed by the same interface, so no cast is needed.
     * If the lookup gives null, each forwarded call throws NullPointerException.
     */
    private IConfirmImageView views = SdkViewLookup.getViewByInterface(IConfirmImageView.class);

    @Override
    public void setInfoNormalText(String s) {
        views.setInfoNormalText(s);
    }

    @Override
    public void setInfoBigText(String s) {
        views.setInfoBigText(s);
    }

    @Override
    public void showImage(Bitmap bitmap) {
        views.showImage(bitmap);
    }

    @Override
    public void setOkClickEvent(Runnable onOk) {
        // The Runnable is handed through unchanged, so it runs whenever the underlying view fires
        // its ok click.
        views.setOkClickEvent(onOk);
    }

    @Override
    public void setNegativeClickEvent(Runnable onRetry) {
        views.setNegativeClickEvent(onRetry);
    }

    @Override
    public void showButtons(boolean set) {
        views.showButtons(set);
    }

    @Override
    public void showUploadError(boolean isNetworkError, int i) {
        views.showUploadError(isNetworkError, i);
    }

    @Override
    public void showGlareAndSharpness(boolean showBlur, int blurPercent) {
        views.showGlareAndSharpness(showBlur, blurPercent);
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        // Inflation is delegated, and getView returns the delegate's view, so call initView before
        // getView.
        views.initView(layoutInflater);
    }

    @Override
    public View getView() {
        return views.getView();
    }
}
