/*
 * Declares the screen transitions the UI can request from one navigator, plus registration and
 * removal of screen-change listeners. Most calls take no arguments. Some pass data into the target
 * screen: a long code, an auth token, an error code, an image path or a list of options.
 */
package de.dallavex.auto.ui.interfaces;

import de.dallavex.auto.ui.camera.interfaces.ICameraView;

import java.util.List;

public interface INavigator {
    void openLogin();

    void openKontakt();

    void openLanguage();

    void openResultScreen();

    void openWaitId();

    void openSuccess();

    void openFailure2();

    void openFailureID();

    void openDriveSelection();

    void openResidentPermitSelect(List<String> AnnouncesList);

    void openProfOfResidentSelect(List<String> AnnouncesList);

    void openHasDocumentsConfirm();

    void openSplashScreen();

    void openWaitSendingFragment();

    void openConfirmImage(String resourcePathImage);

    void openNetworkError(String longCode);

    void openLoginAfterError(int errorCode);

    void openDocumentSelection();

    void openRating();

    void openNetworkErrorFromGetOrderData(String longCode);

    void openWaitVideoIdFragment();

    void openNorrilinFlow();

    void openNorrilinRecognizing(String path1, String path2, String image1MimeType, String image2MimeType);

    void openUploadinPhotosError();

    void addScreenChangeListeners(IScreenChangeListener screenChangeListener);

    <IView extends ICameraView> void openCustomPhoto(String documentType, Class<IView> viewClass);

    /**
     * Counterpart of addScreenChangeListeners; takes a listener of the same type so a registered
     * one can be detached.
     */
    void removeListener(IScreenChangeListener screenChangeListener);

    void openLoadOrderData(String longCode);

    void openWaitVideo2Fragment(String longCode);

    void openNorrilinUploadError();

    void openNetworkResult(String mLongCode);

    void openStartVideoSdk(String mLongCode);

    void openIdNowAutoIdent(String authToken);

}
