package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/* Stand-in for the face-liveness SDK com.jalvolia.zoom.sdk (not available): the members
 * de.valvidex.core.ui.IDnowActivity sets. */
public class ZoomCustomization {

    public static class FeedbackCustomization {
        public int backgroundColors;
        public int cornerRadius;
        public int elevation;
        public float relativeWidth;
        public int textColor;
        public Typeface textFont;
    }

    public static class FrameCustomization {
        public int backgroundColor;
        public int borderColor;
        public int borderWidth;
        public int cornerRadius;
        public int elevation;
        public int topMargin;
    }

    public static class GuidanceCustomization {
        public int backgroundColors;
        public int buttonBackgroundDisabledColor;
        public int buttonBackgroundHighlightColor;
        public int buttonBackgroundNormalColor;
        public int buttonBorderColor;
        public int buttonBorderWidth;
        public int buttonCornerRadius;
        public Typeface buttonFont;
        public float buttonRelativeWidth;
        public int buttonTextDisabledColor;
        public int buttonTextHighlightColor;
        public int buttonTextNormalColor;
        public boolean enableRetryScreenBulletedInstructions;
        public boolean enableRetryScreenSlideshowShuffle;
        public int foregroundColor;
        public Typeface headerFont;
        public Typeface readyScreenHeaderFont;
        public int readyScreenOvalFillColor;
        public Typeface readyScreenSubtextFont;
        public int readyScreenTextBackgroundColor;
        public int readyScreenTextBackgroundCornerRadius;
        public Typeface retryScreenHeaderFont;
        public int retryScreenImageBorderColor;
        public int retryScreenImageBorderWidth;
        public int retryScreenImageCornerRadius;
        public int retryScreenOvalStrokeColor;
        public int retryScreenSlideshowInterval;
        public Typeface retryScreenSubtextFont;
        public Typeface subtextFont;
    }

    public static class OvalCustomization {
        public int progressColor1;
        public int progressColor2;
        public int strokeColor;
    }

    public static class OverlayCustomization {
        public int backgroundColor;
        public int brandingImage;
        public boolean showBrandingImage;
    }

    public static class ResultScreenCustomization {
        public int activityIndicatorColor;
        public int backgroundColors;
        public int customActivityIndicatorRotationInterval;
        public int foregroundColor;
        public Typeface messageFont;
        public int resultAnimationForegroundColor;
        public int resultAnimationSuccessBackgroundImage;
        public boolean showUploadProgressBar;
        public int uploadProgressFillColor;
        public int uploadProgressTrackColor;
    }

    private final FeedbackCustomization feedback = new FeedbackCustomization();

    public FeedbackCustomization getFeedbackCustomization() {
        return feedback;
    }

    private final FrameCustomization frame = new FrameCustomization();

    public FrameCustomization getFrameCustomization() {
        return frame;
    }

    private final GuidanceCustomization guidance = new GuidanceCustomization();

    public GuidanceCustomization getGuidanceCustomization() {
        return guidance;
    }

    private final OvalCustomization oval = new OvalCustomization();

    public OvalCustomization getOvalCustomization() {
        return oval;
    }

    private final OverlayCustomization overlay = new OverlayCustomization();

    public OverlayCustomization getOverlayCustomization() {
        return overlay;
    }

    private final ResultScreenCustomization resultScreen = new ResultScreenCustomization();

    public ResultScreenCustomization getResultScreenCustomization() {
        return resultScreen;
    }

    private final ZoomCancelButtonCustomization cancelButton = new ZoomCancelButtonCustomization();

    public ZoomCancelButtonCustomization getCancelButtonCustomization() {
        return cancelButton;
    }
}
