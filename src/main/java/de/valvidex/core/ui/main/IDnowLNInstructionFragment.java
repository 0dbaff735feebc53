/*
 * Shows the instruction, capture-hint, analyzing and success screens of a document-scanning
 * session in one fragment, picking the content from the "fragment_type" and "session_state"
 * arguments. onCreateView binds the views and sizes the hold-still popup from the card cutout.
 * onActivityCreated then reads the arguments and settings, calls showStateInstruction, hooks the
 * host's connection listener to the continue button and flashlight, and starts a 90-second
 * countdown. showStateInstruction computes the cutout, stores its corners in the host's ocrData,
 * places the border and animations around it, and sets texts, flashlight, loading layer and
 * checkmark. The buttons hand control back to the host activity, and onDestroyView cancels the
 * countdown timer and drops the view references.
 */
package de.valvidex.core.ui.main;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowLottieFlashLight;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.views.IDnowIDCardBorder;
import de.valvidex.core.ui.views.IDnowLNIDcardOverlay;
import de.valvidex.core.util.IDnowCommonUtils;

import app.PlatformSettings;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.ConnectionListener;
import app.core.CountdownController;
import app.core.CountdownTimerHolder;
import app.core.FlashlightClickListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.ProgressPoller;
import app.core.TaskRunnable2;
import app.core.TimerState;

/**
 * Listens for clicks from the continue and close buttons and for touches on the root layout, which
 * it passes on to the host activity.
 */
public class IDnowLNInstructionFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * A settings duration equal to this value counts as unset, and startProgressAnimation falls
     * back to 30 seconds.
     */
    public static final int ZERO_CODE = 0;

    public ConstraintLayout rootLayout;
    public ConstraintLayout instructionControllerLayout;
    public ConstraintLayout instructionLayout;
    public TextView instructionTitle;
    public TextView instructionMessage;
    public IDnowPrimaryButton continueButton;
    public ConstraintLayout loadingLayout;
    public IDnowLNIDcardOverlay cardOverlay;
    public LottieAnimationView loadingAnimation;
    public LottieAnimationView instructionAnimation;
    public LottieAnimationView checkmarkAnimation;
    public IDnowLottieFlashLight flashlight;
    public TextView verifyingText;
    public TextView hologramText;
    public TextView instructionPopup;
    public ConstraintLayout holdStillPopup;

    /**
     * The state this screen is built for. It picks the texts and animations, and onClick hands it
     * back to the host.
     */
    public SessionState sessionState;
    /**
     * Read only by the manual-mode success branch, to choose between the front and back success
     * message.
     */
    public SessionState currentState;
    /**
     * The last cutout rectangle in display pixels, refreshed by updateBorder and onCreateView. It
     * is null while cardOverlay is null.
     */
    public RectF overlayRect;

    /**
     * When set, manual texts and animations win over the ocrMode choice in the front and back
     * instruction screens.
     */
    public boolean manualMode;
    /**
     * The value 1 selects the "ocr2" text keys and animations; any other value selects the "ocr"
     * ones.
     */
    public int ocrMode;
    /**
     * 3 shows analyzing, 10 animated instructions, 11 capture hints and 12 success. Any other
     * value leaves the screen unchanged after the border update.
     */
    public int fragmentType;
    /**
     * Popup text used by every round of showStepOneHeader after the first.
     */
    public String popupMessage;
    public DocumentType documentType;

    public IDnowIDCardBorder idCardBorder;
    /**
     * Cutout corners from the last updateBorder that saw a positive top edge. onClick copies them
     * to the host.
     */
    public Corners corners;
    /**
     * Started with 90 seconds in onActivityCreated; its timer is cancelled in onDestroyView.
     */
    public CountdownController countdown;
    public ProgressBar progressBar;
    /**
     * Created in the security-feature capture branch before showStepOneHeader is called, because
     * the delayed popup step plays it.
     */
    public Animation fadeAnimation;

    /**
     * The fragment the host added under its class name (IDnowActivity.showDocumentFragment).
     */
    public static IDnowLNInstructionFragment findInstance(BaseNetworkActivity activity) {
        // findFragmentByTag gives null when no fragment carries that tag, so callers get null in
        // that case.
        return (IDnowLNInstructionFragment) activity.getSupportFragmentManager().findFragmentByTag(IDnowLNInstructionFragment.class.getName());
    }

    public IDnowLNInstructionFragment() {
    }

    /**
     * Shows the border only when it is not already visible. Hiding uses INVISIBLE, so the border
     * keeps its place in the layout. Nothing happens once onDestroyView has cleared the reference.
     */
    public void setBorderVisible(boolean isDetected) {
        if (idCardBorder != null) {
            if (isDetected) {
                if (idCardBorder.getVisibility() != View.VISIBLE) {
                    idCardBorder.setVisibility(View.VISIBLE);
                }
            } else {
                idCardBorder.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Turns the cutout rectangle into four corner points, given as x,y pairs in the order
     * top-left, top-right, bottom-left, bottom-right. For example, left 40, top 300, width 1000
     * and height 630 give (40,300), (1040,300), (40,930) and (1040,930). All four edges get the
     * normal border colour.
     */
    public void updateBorder() {
        overlayRect = getOverlayRect();
        if (overlayRect != null) {
            int topLeftX = (int) overlayRect.left;
            int topLeftY = (int) overlayRect.top;
            int width = (int) overlayRect.width();
            int height = (int) overlayRect.height();

            // With a top edge of zero or less, corners, ocrData and the border are left as they
            // were.
            if (topLeftY > 0) {
                corners = new Corners(topLeftX, topLeftY, topLeftX + width, topLeftY, topLeftX, topLeftY + height, topLeftX + width, topLeftY + height);

                IDnowActivity activity = (IDnowActivity) getActivity();
                if (activity != null) {
                    // The host gets the corners as soon as they are computed, not only when the
                    // continue button is pressed.
                    activity.ocrData.corners = corners;
                }

                idCardBorder.updateBorder(topLeftX, topLeftY, topLeftX + width, topLeftY, topLeftX, topLeftY + height, topLeftX + width, topLeftY + height, ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL), ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL), ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL), ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL));
            }
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the controller keeps its layout space.
     */
    public void setInstructionControllerVisible(boolean visible) {
        if (visible) {
            if (instructionControllerLayout.getVisibility() != View.VISIBLE) {
                instructionControllerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            instructionControllerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks the overlay for its cutout at the full size of the default display, so the rectangle is
     * in display pixels rather than view-relative coordinates. It returns null when cardOverlay is
     * not bound, and needs the fragment to be attached to its activity.
     */
    public RectF getOverlayRect() {
        RectF rectF = null;
        if (cardOverlay != null) {
            Display display = getActivity()
                    .getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            float desiredWidth = size.x;
            float desiredHeight = size.y;

            rectF = cardOverlay.computeCutoutRect(desiredWidth, desiredHeight);
        }
        return rectF;
    }

    /**
     * In the analyzing screen (type 3) a hide request falls through to the show branch, so the
     * loading layer stays up. The loading animation is loaded only when the layer was not already
     * visible, so repeated show calls do not reload it.
     */
    public void setLoadingVisible(boolean visible) {
        if (!visible && fragmentType != 3) {
            loadingLayout.setVisibility(View.GONE);
        } else if (loadingLayout != null && loadingLayout.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
            FragmentNavigator.loadAnimation(loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        }
    }

    /**
     * Sets ten progress steps per second. An unset duration gives 30 s and a maximum of 300; a
     * setting of 45 gives 450. The second layer of the progress drawable is tinted with the
     * primary colour.
     */
    public void startProgressAnimation() {
        int durationSeconds = PlatformSettings.getInstance().durationSeconds;
        final int SECOND = durationSeconds == ZERO_CODE ? 30 : durationSeconds;
        int MAX = 10 * SECOND;
        LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable clipDrawable = progressDrawable.getDrawable(1);
        int primaryColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);

        // BlendModeColorFilter exists only from API 29 (Q). Older versions take the PorterDuff
        // form of the same SRC_ATOP tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            clipDrawable.setColorFilter(new BlendModeColorFilter(primaryColor, BlendMode.SRC_ATOP));
        } else {
            clipDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);
        }

        progressBar.setMax(MAX);
        progressBar.setProgress(0);

        // Progress updates run on a background thread
        Thread t = new Thread(new ProgressPoller(this, MAX));
        t.start();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments must be present and carry these keys. documentType, ocrMode and manualMode
        // are read here because showStateInstruction depends on them.
        fragmentType = getArguments().getInt("fragment_type");
        sessionState = (SessionState) getArguments().getSerializable("session_state");
        currentState = (SessionState) getArguments().getSerializable("current_state");
        ocrMode = PlatformSettings.getInstance().ocrVersion;
        documentType = (DocumentType) getArguments().getSerializable("document_type");
        manualMode = PlatformSettings.getInstance().manualOcr;

        // Runs after onCreateView, so every view field it touches is already bound.
        showStateInstruction(sessionState, fragmentType);

        IDnowActivity activity = (IDnowActivity) getActivity();

        // Replaces whatever listener the host held. A lost connection disables the continue button
        // and the flashlight so the flow cannot move on.
        activity.connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                if (continueButton != null) {
                    continueButton.setEnabled(false);
                    flashlight.setClickable(false);
                }
            }

            @Override
            public void onConnectionRestored() {
                if (continueButton == null) {
                    return;
                }
                // Re-enables the controls after one second. If the view has been destroyed by
                // then, getView() is null and nothing changes.
                continueButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (IDnowLNInstructionFragment.this.getView() != null) {
                            continueButton.setEnabled(true);
                            flashlight.setClickable(true);
                        }
                    }
                }, 1000);
            }
        };

        // 90 000 ms in total with a 1 000 ms tick, so 90 ticks.
        this.countdown = new CountdownController(90_000, 1_000);
        this.countdown.start();

        // Starts a timed event whose name comes from sessionState and fragmentType. onDestroyView
        // ends the same name.
        Analytics.trackEvent(Analytics.buildEventName(sessionState, fragmentType));
    }

    @Override
    public void onClick(View view) {
        final IDnowActivity activity = (IDnowActivity) getActivity();
        if (view.getId() == R.id.button_continue) {

            FragmentNavigator.trackScreen(activity, IDnowLNInstructionFragment.class);

            // Copies the latest corners before the state change. This is null if updateBorder
            // never saw a positive top edge.
            activity.ocrData.corners = this.corners;

            String eventName = "";

            final SessionState sessionState = this.sessionState;
            // The front and back OCR instructions and the security feature instruction each log
            // their ready event. Any other state logs an empty event name.
            switch (sessionState) {
                case SHOW_FRONT_OCR_INSTRUCTION:
                    eventName = "Front_ocr_Ready Button";
                    break;
                case SHOW_BACK_OCR_INSTRUCTION:
                    eventName = "Back_ocr_Ready Button";
                    break;
                case SHOW_FRONT_SECURITY_INSTRUCTION:
                    eventName = "SF_Ready Button";
                    break;
                default:
                    break;
            }
            Analytics.logEvent(eventName);

            // Passes the local copy of sessionState, so the host moves on from the state this
            // screen was built for.
            activity.onStateChanged(sessionState);

        } else if (view.getId() == R.id.idnow_close_button) {
            // Closing only opens the abort confirmation, then logs an event for the current state.
            AbortConfirmationFragment.show(activity);
            Analytics.logEvent(Analytics.eventForState(sessionState));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_idnow_ln, container, false);
        instructionControllerLayout = (ConstraintLayout) view.findViewById(R.id.instruction_controller_layout);
        instructionLayout = (ConstraintLayout) view.findViewById(R.id.instruction_layout);
        instructionTitle = (TextView) view.findViewById(R.id.instruction_title);
        instructionMessage = (TextView) view.findViewById(R.id.instruction_message);
        continueButton = (IDnowPrimaryButton) view.findViewById(R.id.button_continue);
        loadingLayout = (ConstraintLayout) view.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = (LottieAnimationView) view.findViewById(R.id.image_loading);
        flashlight = (IDnowLottieFlashLight) view.findViewById(R.id.flashlight);
        verifyingText = (TextView) view.findViewById(R.id.verifying_text);
        hologramText = (TextView) view.findViewById(R.id.hologram_text);
        instructionPopup = (TextView) view.findViewById(R.id.instrucion_popup);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        holdStillPopup = (ConstraintLayout) view.findViewById(R.id.hold_still_popup);
        TextView holdStillMessage = (TextView) view.findViewById(R.id.hold_still_message);
        // resolveOverride takes a fallback text, used here as "Hold the phone still".
        holdStillMessage.setText(NameOverrides.resolveOverride("idnow.platform.hint.hold.phone.still", "Hold the phone still"));

        rootLayout = (ConstraintLayout) view.findViewById(R.id.ln_layout_root);
        // Every touch on the root goes through onTouch, which passes it to the host.
        rootLayout.setOnTouchListener(this);

        // Gives the loading layer a transparent background and makes it non-clickable.
        loadingLayout.setBackgroundColor(getContext().getResources().getColor(R.color.idnow_transparent));
        loadingLayout.setClickable(false);

        FragmentNavigator.loadAnimation(flashlight, "animation_flashlight.json", R.raw.animation_flashlight);

        LottieAnimationView mImageView = (LottieAnimationView) view.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(mImageView, "animation_close.json", R.raw.animation_close_button);
        // Colours the "disabledState" layer of the close animation white.
        FragmentNavigator.setLayerColor(mImageView, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.WHITE));

        mImageView.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        instructionAnimation = (LottieAnimationView) view.findViewById(R.id.animation_instruction);

        cardOverlay = (IDnowLNIDcardOverlay) view.findViewById(R.id.border_overlay);
        instructionAnimation.setScale(1.0f);
        checkmarkAnimation = (LottieAnimationView) view.findViewById(R.id.idnow_checkmark);
        checkmarkAnimation.setContentDescription(NameOverrides.shortName("idnow.platform.tick.success"));
        idCardBorder = (IDnowIDCardBorder) view.findViewById(R.id.idcard_border);

        mImageView.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // The flashlight's click handler is given this fragment.
        flashlight.setFlashLightOnClick(new FlashlightClickListener(this));

        // Sizes the hold-still popup from the cutout. Here it is computed before onActivityCreated
        // has run applyOverlayScale.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holdStillPopup.getLayoutParams();
        overlayRect = getOverlayRect();


        if (overlayRect != null) {
            // Height is the cutout height minus 40 dp, width is the cutout width plus 7 dp, and
            // the top margin is the cutout top plus 20 dp. For example, a height of 630 with 40 dp
            // equal to 120 px gives 510.
            layoutParams.height = (int) overlayRect.height() - IDnowCommonUtils.dpToPx(getContext(), 40);
            layoutParams.width = (int) overlayRect.width() + IDnowCommonUtils.dpToPx(getContext(), 7);
            layoutParams.topMargin = (int) overlayRect.top + IDnowCommonUtils.dpToPx(getContext(), 20);
            holdStillPopup.setLayoutParams(layoutParams);
        }

        IDnowCommonUtils.applyTypeface(this.getContext(), instructionTitle, "regular");
        IDnowCommonUtils.applyTypeface(this.getContext(), instructionMessage, "regular");
        IDnowCommonUtils.applyTypeface(this.getContext(), verifyingText, "regular");
        IDnowCommonUtils.applyTypeface(this.getContext(), instructionPopup, "regular");

        IDnowCommonUtils.applyTypeface(this.getContext(), hologramText, "bold");

        return view;
    }

    @Override
    public void onDestroyView() {
        // The countdown's timer state is read as a CountdownTimerHolder to reach the
        // CountDownTimer to cancel, so no further ticks run after the view is gone.
        super.onDestroyView();
        instructionAnimation.clearAnimation();
        TimerState timerState = this.countdown.timerState;
        if (timerState != null) {
            CountDownTimer countDownTimer = ((CountdownTimerHolder) timerState).countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        // Closes the timed event started in onActivityCreated, using the same name.
        Analytics.endEvent(Analytics.buildEventName(sessionState, fragmentType));

        // Several paths null-check these references after this point: the delayed popup steps,
        // setInstructionText, setBorderVisible, getOverlayRect and the connection-lost callback.
        // Callbacks that arrive late then do nothing.
        idCardBorder = null;
        rootLayout.setOnTouchListener(null);
        rootLayout.removeCallbacks(null);
        rootLayout = null;
        instructionControllerLayout = null;
        flashlight = null;
        holdStillPopup = null;
        hologramText = null;
        cardOverlay = null;
        loadingLayout = null;
        instructionPopup = null;
        verifyingText = null;
        instructionAnimation = null;
        checkmarkAnimation = null;
        loadingAnimation = null;
        instructionLayout = null;
        continueButton = null;
        instructionMessage = null;
        instructionTitle = null;
        progressBar = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        IDnowActivity activity = (IDnowActivity) getActivity();
        if (activity != null) {
            activity.onTouch(v, event);
        }
        return true;
    }

    public final void showFrontInstruction() {
        // Only the key prefix differs between the two branches: "ocr2" for mode 1, "ocr"
        // otherwise.
        if (1 == ocrMode) {
            setInstructionText(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.title"),
                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.message"));
        } else {
            setInstructionText(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.title"),
                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.message"));
        }
    }

    public final void showBacksideInstruction() {
        if (1 == ocrMode) {
            setInstructionText(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.title"),
                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.message"));
        } else {
            setInstructionText(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.title"),
                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.message"));
        }
    }

    /**
     * Only paper documents get new ratios; other types keep the overlay's current ones. The middle
     * ratio is 1.1 on screens with an aspect ratio above 1.8 (for example 2.0) and 1.0 otherwise.
     */
    public void applyOverlayScale(final DocumentType documentType) {
        if (IDnowCommonUtils.isPaperDocument(documentType)) {
            cardOverlay.setRatios(0.92f, IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8 ? 1.1f : 1.0f, 0.12f);
        }
    }

    public void showStateInstruction(SessionState sessionState, int fragmentType) {

        ThemeColors.ColorKey confirmationTextColor = ThemeColors.ColorKey.CONFIRMATION;
        // Ratios are set first, then updateBorder computes the cutout, corners and border. The
        // cases below rely on overlayRect as updateBorder left it.
        applyOverlayScale(documentType);

        updateBorder();

        switch (fragmentType) {
            // Analyzing results
            case 3: {
                setFlashlightVisible(true);
                Analytics.logEvent("SF_Verifying results screen shown");
                Analytics.trackEvent("TS_Security feature verifying results screen");
                setInstructionText(NameOverrides.shortName("idnow.platform.securityfeature.analyzing.v4.title"),
                        NameOverrides.shortName("idnow.platform.securityfeature.analyzing.v4.message"));
                setLoadingVisible(true);
                idCardBorder.setColor(ThemeColors.getColor(confirmationTextColor));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) verifyingText.getLayoutParams();
                // Places the header 40% of the way down the cutout. For example, top 300 and
                // height 630 give 300 + 252 = 552.
                layoutParams.topMargin = (int) (overlayRect.top + (overlayRect.height() * 0.4));
                verifyingText.setLayoutParams(layoutParams);
                verifyingText.setText(NameOverrides.shortName("idnow.platform.securityfeature.analyzing.v4.header"));
                verifyingText.setVisibility(View.VISIBLE);
                instructionMessage.setVisibility(View.GONE);
                break;
            }

            // Animated instructions
            case 10: {
                // The instruction animation sits in a FrameLayout, so its layout params are
                // FrameLayout ones.
                if (IDnowCommonUtils.isPaperDocument(documentType)) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) instructionAnimation.getLayoutParams();
                    overlayRect = getOverlayRect();
                    if (overlayRect != null) {
                        int topPosition = (int) overlayRect.top;
                        int height = (int) overlayRect.height();
                        lp.topMargin = topPosition;
                        // Subtracting a negative value makes the height the cutout height plus 10
                        // dp.
                        lp.height = height - (-IDnowCommonUtils.dpToPx(getContext(), 10));
                        lp.bottomMargin = (int) overlayRect.bottom;
                        instructionAnimation.setLayoutParams(lp);
                    }
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) instructionAnimation.getLayoutParams();
                    if (overlayRect != null) {
                        int topPosition = (int) overlayRect.top;
                        if (topPosition > 0) {
                            // The top margin is lifted by the screen height divided by 16 on
                            // screens taller than 1.8:1, and by 20 otherwise. For example, a 2400
                            // px screen at ratio 2.0 with top 300 gives 300 - 150 = 150.
                            float divisor = IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8 ? 16.0f : 20.0f;
                            Display display = getActivity()
                                    .getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);

                            lp.topMargin = topPosition - (int) (size.y / divisor);
                            // The bottom margin is the cutout bottom, 60 px less for the front
                            // security-feature instruction. This branch runs only when the top
                            // edge is positive.
                            lp.bottomMargin = (int) overlayRect.bottom - (this.sessionState == SessionState.SHOW_FRONT_SECURITY_INSTRUCTION ? 60 : 0);
                            instructionAnimation.setLayoutParams(lp);
                        }
                    }
                }

                // The front, the back and the security-feature instruction. The flashlight is
                // shown only for the security feature.
                switch (sessionState) {
                    case SHOW_FRONT_OCR_INSTRUCTION:
                        setFlashlightVisible(false);
                        Analytics.logEvent("Front_Ocr_Instruction screen shown");
                        // Manual mode is checked before ocrMode, so it decides both the texts and
                        // the animation.
                        if (manualMode) {
                            showAnimatedInstruction(
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.frontside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.frontside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.startButton"),
                                    "animation_id_front.json", R.raw.front_id);
                        } else if (1 == ocrMode) {
                            showAnimatedInstruction(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.okButton"),
                                    "animation_id_front_2.json", R.raw.front_id);
                        } else {
                            showAnimatedInstruction(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.okButton"),
                                    "animation_id_front.json", R.raw.front_id);
                        }
                        break;

                    case SHOW_BACK_OCR_INSTRUCTION:
                        setFlashlightVisible(false);
                        Analytics.logEvent("Back_Ocr_Instruction screen shown");
                        if (manualMode) {
                            showAnimatedInstruction(
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.backside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.backside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr.manual.instruction.startButton"),
                                    "animation_id_back.json", R.raw.back_id);
                        } else if (1 == ocrMode) {
                            showAnimatedInstruction(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.okButton"),
                                    "animation_id_back_2.json", R.raw.back_id);
                        } else {
                            showAnimatedInstruction(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.title"),
                                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.message"),
                                    NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.okButton"),
                                    "animation_id_back.json", IDnowCommonUtils.isPaperDocument(documentType) ?  R.raw.paper_id_back : R.raw.back_id);
                        }
                        break;

                    case SHOW_FRONT_SECURITY_INSTRUCTION:
                        setFlashlightVisible(true);
                        Analytics.logEvent("SF_Instruction screen shown");
                        showAnimatedInstruction(NameOverrides.shortName("idnow.platform.securityfeature.v4.instruction.title"),
                                NameOverrides.shortName("idnow.platform.securityfeature.v4.instruction.message"),
                                NameOverrides.shortName("idnow.platform.securityfeature.v4.instruction.startButton"), "animation_security_features.json", R.raw.security_redcircle);
                        // A repeat count of -1 makes the security-feature animation loop until
                        // cleared.
                        instructionAnimation.setRepeatCount(-1);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) hologramText.getLayoutParams();
                        // Places the hologram label 15 dp below the cutout's bottom edge.
                        layoutParams.topMargin = (int) (overlayRect.bottom + IDnowCommonUtils.dpToPx(getActivity(), 15));
                        hologramText.setLayoutParams(layoutParams);
                        hologramText.setVisibility(View.VISIBLE);
                        hologramText.setText(NameOverrides.resolveOverride("idnow.platform.securityfeature.v4.instruction.left.circle.hologram.text", "Flash\nHologram"));
                        break;

                    default:
                        break;
                }
                break;
            }

            // Text instructions during capture
            case 11: {
                // Each segmentation and OCR state shows its side's instruction text without
                // animation.
                switch (sessionState) {
                    case FRONT_SEGMENTATION:
                        showFrontInstruction();
                        break;

                    // The OCR states show the same text as their side's segmentation, plus the
                    // loading layer.
                    case FRONT_OCR:
                        showFrontInstruction();
                        setLoadingVisible(true);
                        break;

                    case BACK_SEGMENTATION:
                        showBacksideInstruction();
                        break;

                    case BACK_OCR:
                        showBacksideInstruction();
                        setLoadingVisible(true);
                        break;

                    case FRONT_SECURITY_FEATURE:
                    case BACK_SECURITY_FEATURE:
                        setFlashlightVisible(true);
                        // The progress bar runs only when the showProgress setting is on.
                        if (PlatformSettings.getInstance().showProgress) {
                            startProgressAnimation();
                        }
                        fadeAnimation = new AlphaAnimation(1, 0); // alpha from 1 to 0
                        fadeAnimation.setDuration(2000);

                        showStepOneHeader(NameOverrides.shortName("idnow.platform.securityfeature.v5.header.step1"));
                        // Assigned before the first popup round ends six seconds later, which is
                        // when showStepOneHeader first shows this text.
                        popupMessage = NameOverrides.resolveOverride("idnow.platform.securityfeature.v5.popup.message", "Center card in frame");
                        // setInstructionText hides the continue button. For FRONT_SECURITY_FEATURE
                        // it uses GONE; for the back one it uses INVISIBLE.
                        setInstructionText(NameOverrides.shortName("idnow.platform.securityfeature.v5.title.step1"), NameOverrides.shortName("idnow.platform.securityfeature.v5.message.step1"));
                        setLoadingVisible(true);
                        boolean flashLightEnabled = !PlatformSettings.getInstance().disableFlashlight;
                        // The flashlight is turned on unless the disableFlashlight setting is on.
                        if (flashlight != null) {
                            if (flashLightEnabled) {
                                flashlight.turnOn();
                            } else {
                                flashlight.turnOff();
                            }
                        }
                        break;

                    default:
                        break;
                }
                break;
            }

            // Success
            case 12: {
                setInstructionControllerVisible(true);
                // Side 4 is ConstraintSet.BOTTOM, so the title's bottom is tied to the instruction
                // layout's bottom for the success screen.
                ConstraintSet cSet = new ConstraintSet();
                cSet.clone(instructionLayout);
                cSet.connect(R.id.instruction_title, 4, R.id.instruction_layout, 4);
                cSet.applyTo(instructionLayout);

                switch (sessionState) {
                    case FRONT_OCR:
                        setFlashlightVisible(false);
                        if (ocrMode == 1) {
                            showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.frontside.message.success"));
                        } else {
                            showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.message.success"));
                        }
                        break;

                    case BACK_OCR:
                        setFlashlightVisible(false);
                        if (ocrMode == 1) {
                            showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr2.v4.instruction.backside.message.success"));
                        } else {
                            showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr.v4.instruction.backside.message.success"));
                        }
                        break;

                    case FRONT_SECURITY_FEATURE:
                    case BACK_SECURITY_FEATURE:
                        setFlashlightVisible(true);
                        // Hides the step popup, but rounds of showStepOneHeader that are already
                        // scheduled still run.
                        instructionPopup.setVisibility(View.GONE);
                        showSuccessMessage(NameOverrides.shortName("idnow.platform.securityfeature.v4.message.success"));
                        break;

                    default:
                        break;
                }

                // The border takes the confirmation colour in every success state, including
                // unmatched ones.
                idCardBorder.setColor(ThemeColors.getColor(confirmationTextColor));
                instructionTitle.setGravity(Gravity.CENTER);

                FragmentNavigator.loadAnimation(checkmarkAnimation, "animation_checkmark.json", R.raw.animation_checkmark);
                // Manual mode picks its message from currentState, not sessionState, and replaces
                // the success text set above. A TaskRunnable2 carrying sessionState and 2 is then
                // posted to run after 3 s.
                if (manualMode) {
                    if (currentState == SessionState.FRONT_OCR) {
                        showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr.manual.frontside.success.message"));
                        checkmarkAnimation.postDelayed(new TaskRunnable2(this, sessionState, 2), 3000L);
                    } else if (currentState == SessionState.BACK_OCR) {
                        showSuccessMessage(NameOverrides.shortName("idnow.platform.ocr.manual.backside.success.message"));
                        checkmarkAnimation.postDelayed(new TaskRunnable2(this, sessionState, 2), 3000L);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * The continue button becomes INVISIBLE, so it keeps its place in the layout under the
     * checkmark.
     */
    public final void showSuccessMessage(String message) {
        instructionTitle.setText(message);
        checkmarkAnimation.setVisibility(View.VISIBLE);
        instructionMessage.setVisibility(View.GONE);
        instructionAnimation.setVisibility(View.GONE);
        continueButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void unregisterForContextMenu(View view) {
        super.unregisterForContextMenu(view);
    }

    /**
     * Only the title is null-checked. The check lets delayed calls after onDestroyView return
     * quietly.
     */
    public final void setInstructionText(String title, String message) {
        if (instructionTitle != null) {
            instructionTitle.setText(title);
            instructionMessage.setText(message);
            instructionAnimation.setVisibility(View.GONE);
            if (sessionState == SessionState.FRONT_SECURITY_FEATURE) {
                continueButton.setVisibility(View.GONE);
            } else {
                continueButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike setInstructionText, this labels the continue button and leaves its visibility alone.
     * It plays the animation right after loading it.
     */
    public final void showAnimatedInstruction(String title, String message, String okButton, String animation, int resId) {
        instructionTitle.setText(title);
        instructionMessage.setText(message);
        continueButton.setText(okButton);
        FragmentNavigator.loadAnimation(instructionAnimation, animation, resId);
        instructionAnimation.setVisibility(View.VISIBLE);
        instructionAnimation.playAnimation();
    }

    /**
     * Hiding uses INVISIBLE, so the flashlight keeps its layout space.
     */
    public final void setFlashlightVisible(boolean visible) {
        if (visible) {
            flashlight.setVisibility(View.VISIBLE);
        } else {
            flashlight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One round shows the message, fades and hides the popup after 3 s, then after another 3 s
     * switches to the step-two texts and starts the next round with popupMessage. The loop repeats
     * every 6 s and stops only once instructionPopup is null.
     */
    public final void showStepOneHeader(String message) {
        if (instructionPopup != null) {
            instructionPopup.setText(message);
            instructionPopup.setVisibility(View.VISIBLE);
            instructionPopup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (instructionPopup != null) {
                        // The fade is started on the popup right before the popup is set to GONE.
                        instructionPopup.startAnimation(fadeAnimation);
                        instructionPopup.setVisibility(View.GONE);
                        instructionPopup.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setInstructionText(NameOverrides.shortName("idnow.platform.securityfeature.v5.title.step2"),
                                        NameOverrides.shortName("idnow.platform.securityfeature.v5.message.step2"));
                                showStepOneHeader(popupMessage);
                            }
                        }, 3000L);
                    }
                }
            }, 3000L);
        }
    }
}
