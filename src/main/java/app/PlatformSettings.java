package app;

/** The customer's customizations of an ident, applied from the resources response. */
public final class PlatformSettings {

    private static final PlatformSettings INSTANCE = new PlatformSettings();

    public static String enabledRatingApp;

    public Boolean consentScreen = Boolean.FALSE;
    public Boolean enableIntroScreen = Boolean.TRUE;
    public Boolean showFinishScreen = Boolean.TRUE;
    public Boolean fullFrameForSecurityFeature = Boolean.FALSE;
    public Boolean selfieSelectByUser = Boolean.FALSE;
    public Boolean manualOcr = Boolean.FALSE;
    public Boolean abortChooseReason = Boolean.FALSE;
    public Boolean abortReasonMandatory = Boolean.FALSE;
    public Boolean disableFlashlight = Boolean.FALSE;
    // Cancelling on the abort reason screen first shows its thank-you view.
    public boolean showCancelScreen;
    public int counter;
    public Integer ratingWaitingTime;
    public Integer turningFaceWaitingTime;
    public Integer imageQuality;
    public Integer sessionTimeout;
    public Integer buttonCornerRadius;
    public Integer faceComparisonFirstImageDelay;
    // The outcome of the bank transfer's web view, sent with BANKTRANSFER_END.
    public boolean bankTransferSuccess;
    // The instruction screen's settings (AppConfig3, AppConfig2 in another version), which the
    // resources set none of: the OCR texts' version (1 the "ocr2" texts), whether the security
    // feature shows its progress, and the progress duration in seconds (0 for the default 30 s).
    public int ocrVersion;
    public boolean showProgress;
    public int durationSeconds;
    // Whether the camera's frames come at the still capture's size (no customization sets it).
    public boolean useCaptureSize;

    /** The buttons' corner radius in dp; 0 while the resources set none. */
    public int cornerRadius() {
        return buttonCornerRadius == null ? 0 : buttonCornerRadius;
    }

    public static PlatformSettings getInstance() {
        return INSTANCE;
    }

    private PlatformSettings() {
    }
}
