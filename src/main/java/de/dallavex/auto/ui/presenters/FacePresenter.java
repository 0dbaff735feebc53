/*
 * Drives a face-capture flow through the holder view: init shows the preview, continuing starts
 * the face flow, and onResult stores the selfie path, later read by getFacePath, then opens the
 * result screen.
 */
package de.dallavex.auto.ui.presenters;

import de.dallavex.auto.ui.norrilin.interfsces.IFacePresenter;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

public class FacePresenter implements IFacePresenter {

    private static final String TAG = "FacePresenter";
    /**
     * Set by putView, and it must be set before init, previewOnContinue or onResult, since each of
     * them calls it.
     */
    private IHolderActivityView view;
    private String selfiFilePath;

    @Override
    public String getFacePath() {
        return selfiFilePath;
    }

    @Override
    public void init() {
        view.showPreviewFragment();
    }

    @Override
    public boolean onResult(String selfiFilePath) {
        this.selfiFilePath = selfiFilePath;
        view.getNavigator().openResultScreen();
        return false;
    }

    @Override
    public void previewOnContinue() {
        view.startFaceFlow();
    }

    @Override
    public void putView(IHolderActivityView view) {
        this.view = view;
    }
}
