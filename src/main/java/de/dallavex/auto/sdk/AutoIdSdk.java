/*
 * Holds the SDK-wide singleton that owns the UI, flow and parameter managers, along with OCR retry
 * settings, OCR callbacks and a feature-flag map. initSdk builds the instance. The constructor
 * first creates the three managers, then registers a default view class for each screen slot on
 * the UI manager, so callers can swap individual views afterwards. Other code reaches the instance
 * through getSdk, which returns null until initSdk has run. The getters and setters only read and
 * write fields, and nothing here validates values or reacts to changes.
 */
package de.dallavex.auto.sdk;

import android.content.Context;

import de.dallavex.auto.sdk.defaults.ConfirmImageDefaultView;
import de.dallavex.auto.sdk.defaults.DriverSelectionDefaultView;
import de.dallavex.auto.sdk.defaults.FragmentHolderActivityDefaultView;
import de.dallavex.auto.sdk.defaults.IDSelectDefaultView;
import de.dallavex.auto.sdk.defaults.LivenessDefaultView;
import de.dallavex.auto.sdk.defaults.NetworkTestResultDefaultView;
import de.dallavex.auto.sdk.defaults.ProcessingDefaultView;
import de.dallavex.auto.sdk.defaults.SelectProffOfResidentDefaultView;
import de.dallavex.auto.sdk.defaults.SelectResidenceDefaultView;
import de.dallavex.auto.sdk.defaults.camera.CustomDocumetDefaultView;
import de.dallavex.auto.sdk.defaults.camera.CustomDocumetNextDefaultView;
import de.dallavex.auto.sdk.defaults.camera.DriverBackDefaultView;
import de.dallavex.auto.sdk.defaults.camera.DriverFrontDefaultView;
import de.dallavex.auto.sdk.defaults.camera.IDBackDefaultView;
import de.dallavex.auto.sdk.defaults.camera.IDFrontDefaultView;
import de.dallavex.auto.sdk.defaults.camera.PassportFrontDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.Failure2DefaultView;
import de.dallavex.auto.sdk.defaults.legacy.FailureDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.FailureNetworkDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.FailureUploadPhotoDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.HasDocumentsConfirmDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.KontaktDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.LanguageDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.LoginDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.PermissionsDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.RatingDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.SplashDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.StartVideoSdkDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.SuccessDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.Wait2DefaultView;
import de.dallavex.auto.sdk.defaults.legacy.WaitDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.WaitSendingDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.WaitVideo2DefaultView;
import de.dallavex.auto.sdk.defaults.legacy.WaitVideoDefaultView;
import de.dallavex.auto.sdk.featureflags.FeatureFlags;
import de.dallavex.auto.sdk.interfaces.IAutoIdSdk;
import de.dallavex.auto.sdk.interfaces.IFlowManager;
import de.dallavex.auto.sdk.interfaces.IParameterManager;
import de.dallavex.auto.sdk.interfaces.IUIManager;
import de.dallavex.auto.sdk.managers.FlowManager;
import de.dallavex.auto.sdk.managers.ParametrManager;
import de.dallavex.auto.sdk.managers.UIManager;

import java.util.HashMap;
import java.util.Map;

import app.core.OcrCallbacks;

public class AutoIdSdk implements IAutoIdSdk {

    /**
     * Starting value for maxOcrAttempts. setMaxOcrAttempts replaces it without a range check, so
     * zero or negative values are stored as given.
     */
    private static final int DEFAULT_MAX_OCR_ATTEMPTS = 9;
    /**
     * Static holder for the single instance. Each initSdk call overwrites it, so OCR settings,
     * callbacks or flags set on the previous instance are lost.
     */
    private static IAutoIdSdk autoIdSdk;
    private UIManager uiManager;
    private FlowManager flowManager;
    private ParametrManager parametrManager;
    private int maxOcrAttempts = DEFAULT_MAX_OCR_ATTEMPTS;
    /**
     * The three OCR callbacks start as null and stay null until their setters run, so code reading
     * getOcrAttempt, getOcrError or getOcrUploaded must handle null.
     */
    private OcrCallbacks.AttemptCallback ocrAttemptCallback;
    private OcrCallbacks.ErrorCallback ocrErrorCallback;
    private OcrCallbacks.UploadedCallback ocrUploadedCallback;
    /**
     * Defaults to false and is exposed through the is/set pair. Nothing in this class reads it.
     */
    private boolean forceToStopMaxOcrRetries = false;

    /**
     * Starts empty. getFeatureFlags hands out this map itself, so callers add or change flags by
     * writing into it directly.
     */
    private Map<FeatureFlags, Boolean> featureFlags = new HashMap<>();

    /**
     * Private, so instances come only from initSdk. The managers must exist before the default
     * views are registered, because initDefaultViews calls setters on uiManager and would hit a
     * null field otherwise.
     */
    private AutoIdSdk() {
        initManagers();
        initDefaultViews();
    }

    /**
     * Returns null when initSdk has not been called yet.
     */
    public static IAutoIdSdk getSdk() {
        return autoIdSdk;
    }

    /**
     * Registers classes rather than instances, one default per screen slot. A later call to the
     * same setter from outside replaces that slot's default.
     */
    private void initDefaultViews() {
        uiManager.setBackCameraIdView(IDBackDefaultView.class);
        uiManager.setFaceCameraIdView(IDFrontDefaultView.class);
        uiManager.setBackCameraDriverView(DriverBackDefaultView.class);
        uiManager.setFaceCameraDriverView(DriverFrontDefaultView.class);
        uiManager.setCameraCustomView(CustomDocumetDefaultView.class);
        uiManager.setCameraCustomNextView(CustomDocumetNextDefaultView.class);
        uiManager.setFaceCameraPassportView(PassportFrontDefaultView.class);
        uiManager.setKontaktView(KontaktDefaultView.class);
        uiManager.setConfirmView(ConfirmImageDefaultView.class);
        uiManager.setLivenessView(LivenessDefaultView.class);
        uiManager.setProcessingView(ProcessingDefaultView.class);
        uiManager.setRatingView(RatingDefaultView.class);
        uiManager.setFailure2View(Failure2DefaultView.class);
        uiManager.setFailureView(FailureDefaultView.class);
        uiManager.setFailureNetworkView(FailureNetworkDefaultView.class);
        uiManager.setPermissionsView(PermissionsDefaultView.class);
        uiManager.setSuccessView(SuccessDefaultView.class);
        uiManager.setWait2View(Wait2DefaultView.class);
        uiManager.setWaitView(WaitDefaultView.class);
        uiManager.setWaitSendingView(WaitSendingDefaultView.class);
        uiManager.setWaitVideo2View(WaitVideo2DefaultView.class);
        uiManager.setWaitVideoView(WaitVideoDefaultView.class);
        uiManager.setFragmentHolderActivityView(FragmentHolderActivityDefaultView.class);
        uiManager.setLanguageView(LanguageDefaultView.class);
        uiManager.setHasDocumentsConfirmView(HasDocumentsConfirmDefaultView.class);
        uiManager.setLoginView(LoginDefaultView.class);
        uiManager.setStartVideoSdkView(StartVideoSdkDefaultView.class);
        uiManager.setNetworkTestResultView(NetworkTestResultDefaultView.class);
        uiManager.setDLSelectionView(DriverSelectionDefaultView.class);
        uiManager.setIDSelectionView(IDSelectDefaultView.class);
        uiManager.setSplashView(SplashDefaultView.class);
        uiManager.setSelectProffOfResidentView(SelectProffOfResidentDefaultView.class);
        uiManager.setSelectResidenceView(SelectResidenceDefaultView.class);
        uiManager.setFailureUploadPhotoView(FailureUploadPhotoDefaultView.class);
    }

    private void initManagers() {
        uiManager = new UIManager();
        flowManager = new FlowManager();
        parametrManager = new ParametrManager();
    }

    /**
     * The context argument is not used. Calling this again replaces the previous singleton with a
     * fresh one that has default settings and no callbacks.
     */
    public static void initSdk(Context context) {
        autoIdSdk = new AutoIdSdk();
    }

    @Override
    public Map<FeatureFlags, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    @Override
    public IFlowManager getFlowManager() {
        return flowManager;
    }

    @Override
    public int getMaxOcrAttempts() {
        return maxOcrAttempts;
    }

    @Override
    public OcrCallbacks.AttemptCallback getOcrAttempt() {
        return ocrAttemptCallback;
    }

    @Override
    public OcrCallbacks.ErrorCallback getOcrError() {
        return ocrErrorCallback;
    }

    @Override
    public OcrCallbacks.UploadedCallback getOcrUploaded() {
        return ocrUploadedCallback;
    }

    @Override
    public IParameterManager getParameterManager() {
        return parametrManager;
    }

    @Override
    public IUIManager getUiManager() {
        return uiManager;
    }

    @Override
    public boolean isForceToStopMaxOcrRetries() {
        return forceToStopMaxOcrRetries;
    }

    @Override
    public void setForceToStopMaxOcrRetries(boolean forceToStopMaxOcrRetries) {
        this.forceToStopMaxOcrRetries = forceToStopMaxOcrRetries;
    }

    /**
     * Stored exactly as passed, with no bounds check.
     */
    @Override
    public void setMaxOcrAttempts(int attempts) {
        this.maxOcrAttempts = attempts;
    }

    @Override
    public void setOcrAttempt(OcrCallbacks.AttemptCallback ocrAttemptCallback) {
        this.ocrAttemptCallback = ocrAttemptCallback;
    }

    @Override
    public void setOcrError(OcrCallbacks.ErrorCallback ocrErrorCallback) {
        this.ocrErrorCallback = ocrErrorCallback;
    }

    @Override
    public void setOcrUploaded(OcrCallbacks.UploadedCallback ocrUploadedCallback) {
        this.ocrUploadedCallback = ocrUploadedCallback;
    }
}
