package de.dallavex.auto.sdk.managers;

import de.dallavex.auto.sdk.interfaces.IUIManager;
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

import java.util.HashMap;

/**
 * Keeps a registry that maps each screen interface to an implementation class chosen by the host,
 * and builds a new instance on request. Each typed setter stores its argument under one fixed
 * interface key, so registering the same interface twice replaces the earlier class.
 * getViewClassByInterface looks up the exact key and instantiates it by reflection. Nothing is
 * registered by default, so each lookup returns null until the matching setter has run.
 */
public class UIManager implements IUIManager {
    /**
     * Raw Class keys and values: only the setters' generic bounds ensure that each value
     * implements its key, which is what makes the unchecked read in getViewClassByInterface line
     * up.
     */
    private HashMap<Class, Class> views = new HashMap<>();

    @Override
    public <View extends IBaseView> View getViewClassByInterface(Class<View> iClazz) {
        // The lookup uses the exact key, with no subtype search. After
        // setSplashView(MySplash.class), asking for ISplashView.class yields a MySplash, while
        // asking for IBaseView.class yields null.
        Class<View> classbyInterface = views.get(iClazz);
        // Null covers both a key that was never registered and a setter that was called with a
        // null class.
        if (classbyInterface == null) {
            return null;
        }
        try {
            // Builds a new object on every call, which needs an accessible no-argument
            // constructor; an abstract class fails here with InstantiationException.
            return classbyInterface.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            // Both checked reflection failures become an unchecked exception that names the
            // implementation and the requested interface.
            throw new IllegalStateException("Cannot instantiate view class " + classbyInterface.getName()
                    + " registered for " + iClazz.getName(), e);
        }
    }

    @Override
    public <View extends IDLBackCameraView> void setBackCameraDriverView(Class<View> clazz) {
        views.put(IDLBackCameraView.class, clazz);
    }

    @Override
    public <View extends IIDBackCameraView> void setBackCameraIdView(Class<View> clazz) {
        views.put(IIDBackCameraView.class, clazz);
    }

    @Override
    public <View extends ICustomCameraNextView> void setCameraCustomNextView(Class<View> clazz) {
        views.put(ICustomCameraNextView.class, clazz);
    }

    @Override
    public <View extends ICustomCameraView> void setCameraCustomView(Class<View> clazz) {
        views.put(ICustomCameraView.class, clazz);
    }

    @Override
    public <View extends IConfirmImageView> void setConfirmView(Class<View> clazz) {
        views.put(IConfirmImageView.class, clazz);
    }

    @Override
    public <View extends IDLSelectionView> void setDLSelectionView(Class<View> clazz) {
        views.put(IDLSelectionView.class, clazz);
    }

    @Override
    public <View extends IDLFrontCameraView> void setFaceCameraDriverView(Class<View> clazz) {
        views.put(IDLFrontCameraView.class, clazz);
    }

    @Override
    public <View extends IIDFrontCameraView> void setFaceCameraIdView(Class<View> clazz) {
        views.put(IIDFrontCameraView.class, clazz);
    }

    @Override
    public <View extends IPassportFrontCameraView> void setFaceCameraPassportView(Class<View> clazz) {
        views.put(IPassportFrontCameraView.class, clazz);
    }

    @Override
    public <View extends IFailure2View> void setFailure2View(Class<View> clazz) {
        views.put(IFailure2View.class, clazz);
    }

    @Override
    public <View extends IFailureNetworkView> void setFailureNetworkView(Class<View> clazz) {
        views.put(IFailureNetworkView.class, clazz);
    }

    @Override
    public <View extends IFailureUploadPhotoView> void setFailureUploadPhotoView(Class<View> clazz) {
        views.put(IFailureUploadPhotoView.class, clazz);
    }

    @Override
    public <View extends IFailureView> void setFailureView(Class<View> clazz) {
        views.put(IFailureView.class, clazz);
    }

    @Override
    public <View extends IFragmentHolderActivityView> void setFragmentHolderActivityView(Class<View> clazz) {
        views.put(IFragmentHolderActivityView.class, clazz);
    }

    @Override
    public <View extends IHasDocumentsConfirmView> void setHasDocumentsConfirmView(Class<View> clazz) {
        views.put(IHasDocumentsConfirmView.class, clazz);
    }

    @Override
    public <View extends IIDSelectionView> void setIDSelectionView(Class<View> clazz) {
        views.put(IIDSelectionView.class, clazz);
    }

    @Override
    public <View extends IKontaktView> void setKontaktView(Class<View> clazz) {
        views.put(IKontaktView.class, clazz);
    }

    @Override
    public <View extends ILanguageView> void setLanguageView(Class<View> clazz) {
        views.put(ILanguageView.class, clazz);
    }

    @Override
    public <View extends ILivenessDetectView> void setLivenessView(Class<View> clazz) {
        views.put(ILivenessDetectView.class, clazz);
    }

    @Override
    public <View extends ILoginView> void setLoginView(Class<View> clazz) {
        views.put(ILoginView.class, clazz);
    }

    @Override
    public <View extends INetworkTestResultView> void setNetworkTestResultView(Class<View> clazz) {
        views.put(INetworkTestResultView.class, clazz);
    }

    @Override
    public <View extends IPermissionsView> void setPermissionsView(Class<View> clazz) {
        views.put(IPermissionsView.class, clazz);
    }

    @Override
    public <View extends IProcessingView> void setProcessingView(Class<View> clazz) {
        views.put(IProcessingView.class, clazz);
    }

    @Override
    public <View extends IRatingView> void setRatingView(Class<View> clazz) {
        views.put(IRatingView.class, clazz);
    }

    @Override
    public <View extends ISelectProffOfResidentView> void setSelectProffOfResidentView(Class<View> clazz) {
        views.put(ISelectProffOfResidentView.class, clazz);
    }

    @Override
    public <View extends ISelectResidenceView> void setSelectResidenceView(Class<View> clazz) {
        views.put(ISelectResidenceView.class, clazz);
    }

    @Override
    public <View extends ISplashView> void setSplashView(Class<View> clazz) {
        views.put(ISplashView.class, clazz);
    }

    @Override
    public <View extends IStartVideoSdkView> void setStartVideoSdkView(Class<View> clazz) {
        views.put(IStartVideoSdkView.class, clazz);
    }

    @Override
    public <View extends ISuccessView> void setSuccessView(Class<View> clazz) {
        views.put(ISuccessView.class, clazz);
    }

    @Override
    public <View extends IWait2View> void setWait2View(Class<View> clazz) {
        views.put(IWait2View.class, clazz);
    }

    @Override
    public <View extends IWaitSendingView> void setWaitSendingView(Class<View> clazz) {
        views.put(IWaitSendingView.class, clazz);
    }

    @Override
    public <View extends IWaitVideo2View> void setWaitVideo2View(Class<View> clazz) {
        views.put(IWaitVideo2View.class, clazz);
    }

    @Override
    public <View extends IWaitVideoView> void setWaitVideoView(Class<View> clazz) {
        views.put(IWaitVideoView.class, clazz);
    }

    @Override
    public <View extends IWaitView> void setWaitView(Class<View> clazz) {
        views.put(IWaitView.class, clazz);
    }

}
