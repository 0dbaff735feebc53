/*
 * Declares how a host registers its own view class for each screen of the SDK, with one setter per
 * screen interface, and how a registered view is looked up again. Each setter takes a Class
 * bounded by the matching view interface, so the compiler rejects a class that does not implement
 * that screen's interface. The camera screens cover DL and ID front and back captures, a passport
 * front capture and a custom camera pair. The other setters cover selection, confirmation,
 * liveness, processing, sending, waiting, failure, splash and further screens.
 */
package de.dallavex.auto.sdk.interfaces;

import de.dallavex.auto.sdk.interfaces.ui.IBaseView;
import de.dallavex.auto.sdk.interfaces.ui.IConfirmImageView;
import de.dallavex.auto.sdk.interfaces.ui.IDLSelectionView;
import de.dallavex.auto.sdk.interfaces.ui.IFragmentHolderActivityView;
import de.dallavex.auto.sdk.interfaces.ui.IIDSelectionView;
import de.dallavex.auto.sdk.interfaces.ui.ILivenessDetectView;
import de.dallavex.auto.sdk.interfaces.ui.IProcessingView;
import de.dallavex.auto.sdk.interfaces.ui.ISelectProffOfResidentView;
import de.dallavex.auto.sdk.interfaces.ui.ISelectResidenceView;
import de.dallavex.auto.sdk.interfaces.ui.camera.custom.ICustomCameraNextView;
import de.dallavex.auto.sdk.interfaces.ui.camera.custom.ICustomCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.dl.IDLBackCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.dl.IDLFrontCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.id.IIDBackCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.id.IIDFrontCameraView;
import de.dallavex.auto.sdk.interfaces.ui.camera.passport.IPassportFrontCameraView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailure2View;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureNetworkView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureUploadPhotoView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IHasDocumentsConfirmView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IKontaktView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILanguageView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILoginView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.INetworkTestResultView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IPermissionsView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IRatingView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ISplashView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IStartVideoSdkView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ISuccessView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWait2View;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitSendingView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideo2View;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideoView;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitView;

/**
 * View and Views here are type variables, not android.view.View. getViewClassByInterface is the
 * lookup side: given a view interface that extends IBaseView, it returns a value typed as that
 * interface, not a Class.
 */
public interface IUIManager {

    //DL
    <View extends IDLFrontCameraView> void setFaceCameraDriverView(Class<View> clazz);
    <View extends IDLBackCameraView> void setBackCameraDriverView(Class<View> clazz);

    //ID
    <View extends IIDFrontCameraView> void setFaceCameraIdView(Class<View> clazz);
    <View extends IIDBackCameraView> void setBackCameraIdView(Class<View> clazz);

    //PASSPORT
    <View extends IPassportFrontCameraView> void setFaceCameraPassportView(Class<View> clazz);


    <Views extends IFailure2View> void setFailure2View(Class<Views> clazz);
    <Views extends IFailureView> void setFailureView(Class<Views> clazz);
    <Views extends IFailureNetworkView> void setFailureNetworkView(Class<Views> clazz);
    <Views extends IFailureUploadPhotoView> void setFailureUploadPhotoView(Class<Views> clazz);
    <Views extends IHasDocumentsConfirmView> void setHasDocumentsConfirmView(Class<Views> clazz);
    <Views extends IKontaktView> void setKontaktView(Class<Views> clazz);
    <Views extends ILanguageView> void setLanguageView(Class<Views> clazz);
    <Views extends ILoginView> void setLoginView(Class<Views> clazz);
    <Views extends INetworkTestResultView> void setNetworkTestResultView(Class<Views> clazz);
    <Views extends IPermissionsView> void setPermissionsView(Class<Views> clazz);
    <Views extends IStartVideoSdkView> void setStartVideoSdkView(Class<Views> clazz);
    <Views extends ISuccessView> void setSuccessView(Class<Views> clazz);
    <Views extends IRatingView> void setRatingView(Class<Views> clazz);
    <Views extends IWait2View> void setWait2View(Class<Views> clazz);
    <Views extends IWaitVideo2View> void setWaitVideo2View(Class<Views> clazz);
    <Views extends IWaitVideoView> void setWaitVideoView(Class<Views> clazz);
    <Views extends IWaitView> void setWaitView(Class<Views> clazz);


    <Views extends IFragmentHolderActivityView> void setFragmentHolderActivityView(Class<Views> clazz);

    <Views extends ILivenessDetectView> void setLivenessView(Class<Views> clazz);

    <Views extends IConfirmImageView> void setConfirmView(Class<Views> clazz);

    <Views extends IProcessingView> void setProcessingView(Class<Views> clazz);


    <Views extends ISplashView> void setSplashView(Class<Views> clazz);

    <View extends ICustomCameraNextView> void setCameraCustomNextView(Class<View> clazz);
    <View extends ICustomCameraView> void setCameraCustomView(Class<View> clazz);




    <Views extends IDLSelectionView> void setDLSelectionView(Class<Views> clazz);
    <Views extends IIDSelectionView> void setIDSelectionView(Class<Views> clazz);

    <Views extends ISelectProffOfResidentView> void setSelectProffOfResidentView(Class<Views> clazz);
    <Views extends ISelectResidenceView> void setSelectResidenceView(Class<Views> clazz);


    <Views extends IWaitSendingView> void setWaitSendingView(Class<Views> clazz);


    <View extends IBaseView> View getViewClassByInterface(Class<View> view);
}
