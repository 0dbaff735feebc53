/*
 * Presenter contract for document recognition. It takes confirm and retry taps and camera or
 * picker image paths, and exposes the stored path for each document side. Because it extends
 * ISelectDocumentResult, it also receives the document choice.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

public interface IRecognizingPresenter extends ISelectDocumentResult {
    void init();

    void putView(IHolderActivityView view);

    void onImageConfirmOk();

    void onImageConfirmRetry();

    void onCustomCameraResult(String imagePath);

    void onResult(String imagePath);

    void onProofOfResidenceSelected(String imagePath);

    void onResidencePermitReceived(String imagePath);
    String getFrontDlImagePath();
    String getBackDlImagePath();
    String getFrontIdImagePath();
    String getBackIdImagePath();
    String getProfOfResidentImagePath();
    String getResidentImagePath();

}
