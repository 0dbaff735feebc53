/*
 * Presenter contract for the face step: attach a view, continue past the preview, take a captured
 * image path.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

public interface IFacePresenter {
    void init();

    void putView(IHolderActivityView view);

    void previewOnContinue();

    boolean onResult(String imagePath);

    String getFacePath();
}
