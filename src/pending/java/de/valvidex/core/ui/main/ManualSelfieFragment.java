/*
 * Drives several selfie and liveness screens from one fragment, picked by the integer fragment
 * type that launch stores in the arguments together with a SessionState. onCreateView binds the
 * views and sizes the instruction animation, eye-focus dot and success oval against the face oval
 * that the overlay computes from the display size. onActivityCreated then reads the arguments,
 * calls updateForFragmentType to show the controls for that type, and installs a connection
 * listener that it remembers so onDestroyView clears only its own. Continue, capture, redo and
 * close taps all arrive in onClick. The static stop-sign helpers place the stop layout beside the
 * arrow from outside the fragment.
 */
package de.valvidex.core.ui.main;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowGhostButton;
import de.valvidex.core.ui.component.IDnowLottieImageButton;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.views.IDnowSelfieOverlay;
import de.valvidex.core.util.IDnowCommonUtils;

import common.AppConfig;
import app.core.BaseNetworkActivity;
import common.CloseClickListener;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import common.ImageFrame;
import app.core.ImageLoadTask;
import common.InstructionAnimationListener;
import app.core.NameOverrides;
import app.core.ObjectHolder;
import common.PopupTextRunnable;
import common.SessionStateMessage;

public class ManualSelfieFragment extends Fragment implements View.OnClickListener {

    // params
    private static final String PARAM_FRAGMENT_TYPE = "fragment_type";
    private static final String PARAM_SESSION_STATE = "session_state";
    // fragment types
    private static final int FT_INSTRUCTION = 0;
    /**
     * FT_CAPTURE is also the type the redo button launches, so a redo returns to capture with the
     * same session state.
     */
    private static final int FT_CAPTURE = 1;
    private static final int FT_PREVIEW = 2;
    private static final int FT_SUCCESS = 3;
    /**
     * HEAD_MOVE shares one value space with the FT_ constants, since all of them are compared
     * against fragmentType.
     */
    private static final int HEAD_MOVE = 4;

    public IDnowLottieImageButton captureButton;
    public IDnowPrimaryButton continueButton;
    public IDnowGhostButton redoButton;
    public IDnowActivity activity;

    public int fragmentType;
    public SessionState sessionState;

    public IDnowSelfieOverlay selfieOverlay;
    /**
     * Set in onCreateView from the overlay. The instruction branch of updateForFragmentType reads
     * it, which works because onCreateView runs before onActivityCreated in the fragment
     * lifecycle.
     */
    public RectF faceOvalRect;

    // standard selfie
    public TextView titleText;
    public TextView messageText;
    public ImageView previewImage;
    public LottieAnimationView instructionAnimation;
    public ConstraintLayout instructionLayout;

    // loading view
    public ConstraintLayout loadingLayout;
    public LottieAnimationView loadingAnimation; // loading animation

    // success view
    public LottieAnimationView checkmarkAnimation;
    public FrameLayout faceSuccessLayout; // overlay in oval shape to signal success
    public ImageView faceOvalSuccess;
    public TextView successText;

    // head movement
    public LottieAnimationView arrowAnimation;
    public LottieAnimationView eyeFocusDot;
    public FrameLayout stopLayout;
    public LottieAnimationView stopSignal;
    public TextView stopText;
    public TextView popupText;
    public ConstraintLayout instructionContainer;

    // layout params of the instruction animation
    public ConstraintLayout.LayoutParams instructionLayoutParams;

    // listener this fragment installed on the activity
    private ConnectionListener ownConnectionListener;

    /**
     * The lookup works only if the fragment was added under its class name as tag.
     * findFragmentByTag returns null when no fragment carries that tag.
     */
    public static ManualSelfieFragment findFragment(BaseNetworkActivity activity) {
        return (ManualSelfieFragment) activity.getSupportFragmentManager().findFragmentByTag(ManualSelfieFragment.class.getName());
    }

    public static void launch(BaseNetworkActivity activity, int fragmentType, SessionState sessionState) {
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_FRAGMENT_TYPE, fragmentType);
        // The literal key equals PARAM_SESSION_STATE, which onActivityCreated reads back. If the
        // two ever differ, getSerializable returns null and sessionState is lost.
        bundle.putSerializable("session_state", sessionState);

        FragmentNavigator.addFragment(activity, ManualSelfieFragment.class, bundle);
    }

    /**
     * The visibility guard makes repeat calls a no-op while the stop layout is shown, so the
     * constraints are not reapplied and the stop animation does not restart. clone copies the
     * container's current constraints, connect attaches stop_layout to a side of the arrow with a
     * 20 dp margin, and applyTo writes the result back. The right-hand variant joins the opposite
     * sides and stores a different value in j(R.id.stop_layout).e.w.
     */
    public static void showStopSignLeft(ManualSelfieFragment fragment) {
        if (fragment.stopLayout.getVisibility() != View.VISIBLE) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(fragment.instructionContainer);
            constraintSet.connect(R.id.stop_layout, 7, R.id.arrow, 6, IDnowCommonUtils.dpToPx(fragment.getContext(), 20));
            constraintSet.j(R.id.stop_layout).e.w = 1;
            constraintSet.applyTo(fragment.instructionContainer);

            fragment.stopLayout.setVisibility(View.VISIBLE);
            FragmentNavigator.playAnimation(fragment.stopSignal, "stop_signal.json", R.raw.stop_sign);
        }
    }

    public static void showStopSignRight(ManualSelfieFragment fragment) {
        if (fragment.stopLayout.getVisibility() != View.VISIBLE) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(fragment.instructionContainer);
            constraintSet.connect(R.id.stop_layout, 6, R.id.arrow, 7, IDnowCommonUtils.dpToPx(fragment.getContext(), 20));
            constraintSet.j(R.id.stop_layout).e.w = 0;
            constraintSet.applyTo(fragment.instructionContainer);
            fragment.stopLayout.setVisibility(View.VISIBLE);
            FragmentNavigator.playAnimation(fragment.stopSignal, "stop_signal.json", R.raw.stop_sign);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be present, which launch ensures. A missing type key makes getInt return
        // 0, the FT_INSTRUCTION value.
        fragmentType = getArguments().getInt(PARAM_FRAGMENT_TYPE);
        sessionState = (SessionState) getArguments().getSerializable(PARAM_SESSION_STATE);

        activity = (IDnowActivity) getActivity();
        // display correct controls for fragment type
        updateForFragmentType();
        // disable action buttons on connection loss
        activity.connectionListener = new ConnectionListener() {
            public void onConnectionLost() {
                continueButton.setEnabled(false);
                captureButton.disableButton();
                redoButton.setEnabled(false);
            }

            public void onConnectionRestored() {
                // Re-enabling waits 1000 ms. The getView check skips the work if the view was
                // destroyed during the delay. All three buttons are re-enabled whether or not they
                // are visible for the current type.
                continueButton.postDelayed(new Runnable() {
                    public void run() {
                        if (ManualSelfieFragment.this.getView() != null) {
                            continueButton.setEnabled(true);
                            captureButton.enableButton();
                            redoButton.setEnabled(true);
                        }

                    }
                }, 1000L);
            }
        };
        // Keeping this reference lets onDestroyView tell whether the activity still holds this
        // fragment's listener.
        ownConnectionListener = activity.connectionListener;
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared only if it is still this fragment's own. If a newer fragment
        // installed its listener meanwhile, that listener is left in place.
        if (activity != null && activity.connectionListener == ownConnectionListener) {
            activity.connectionListener = null;
        }
        ownConnectionListener = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        IDnowActivity activity = (IDnowActivity) getActivity();
        if (view.getId() == R.id.button_continue) {
            // Continue acts only for instruction and preview types. For instruction, the fragment
            // is removed before the state is sent; for preview, loading shows until a later
            // success screen or teardown.
            if (fragmentType == FT_INSTRUCTION) {
                FragmentNavigator.removeFragment(activity, ManualSelfieFragment.class);
                activity.sendSessionState(sessionState);
            } else if (fragmentType == FT_PREVIEW) {
                showLoading();
                IDnowOrchestrator.getInstance().postMessage(new SessionStateMessage(sessionState, true));
            }
        } else if (view.getId() == R.id.manual_capture) {
            // After this the capture button stays disabled until enableButton runs again, either
            // in the FT_CAPTURE setup or after a connection restore.
            showLoading();
            captureButton.disableButton();
            activity.captureSelfie();
        } else if (view.getId() == R.id.button_redo) {
            // Redo adds a fresh instance of type FT_CAPTURE carrying this instance's sessionState
            // rather than changing this instance's type.
            ManualSelfieFragment.launch((BaseNetworkActivity)getActivity(),
                    ManualSelfieFragment.FT_CAPTURE, sessionState);
        } else if (view.getId() == R.id.idnow_close_button) {
            AbortConfirmationFragment.show(activity);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_idnow_manual_selfie, container, false);

        instructionLayout = rootView.findViewById(R.id.instruction_controller_layout);
        titleText = rootView.findViewById(R.id.instruction_title);
        messageText = rootView.findViewById(R.id.instruction_message);

        IDnowCommonUtils.setFont(getContext(), titleText, "bold");
        captureButton = rootView.findViewById(R.id.manual_capture);
        continueButton = rootView.findViewById(R.id.button_continue);
        redoButton = rootView.findViewById(R.id.button_redo);
        previewImage = rootView.findViewById(R.id.preview_image);
        loadingLayout = rootView.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = rootView.findViewById(R.id.image_loading);
        captureButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.capture"));

        eyeFocusDot = rootView.findViewById(R.id.eye_focus_dot);
        arrowAnimation = rootView.findViewById(R.id.arrow);
        stopLayout = rootView.findViewById(R.id.stop_layout);
        stopSignal = rootView.findViewById(R.id.stop_signal);
        stopText = rootView.findViewById(R.id.stop_text);
        popupText = rootView.findViewById(R.id.instrucion_popup);

        stopText.setText(NameOverrides.resolveOverride("idnow.platform.liveness.v4.instruction.stop", "STOP"));

        LottieAnimationView closeBtn = (LottieAnimationView) rootView.findViewById(R.id.idnow_close_button);
        FragmentNavigator.playAnimation(closeBtn, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeBtn, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        closeBtn.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        instructionContainer = rootView.findViewById(R.id.instruction_layout);
        instructionAnimation = (LottieAnimationView) rootView.findViewById(R.id.animation_instruction);
        selfieOverlay = rootView.findViewById(R.id.border_overlay);
        instructionAnimation.setScale(1F);

        checkmarkAnimation = (LottieAnimationView) rootView.findViewById(R.id.idnow_checkmark);
        checkmarkAnimation.setContentDescription(NameOverrides.shortName("idnow.platform.tick.success"));

        successText = (TextView) rootView.findViewById(R.id.idnow_success_text);
        IDnowCommonUtils.setFont(getContext(), successText, "bold");
        faceSuccessLayout = rootView.findViewById(R.id.face_success_layout);
        // The field holds the animation's own LayoutParams object. Both the margins set below and
        // the later changes in updateForFragmentType modify that same object.
        instructionLayoutParams = (ConstraintLayout.LayoutParams) instructionAnimation.getLayoutParams();
        faceOvalSuccess = rootView.findViewById(R.id.face_oval_success);
        FrameLayout.LayoutParams oval = (FrameLayout.LayoutParams) faceOvalSuccess.getLayoutParams();

        ConstraintLayout.LayoutParams eye = (ConstraintLayout.LayoutParams) eyeFocusDot.getLayoutParams();
        ConstraintLayout.LayoutParams instructionLayoutParams = this.instructionLayoutParams;
        int ovalTop = 0;

        float screenWidth = 0f;
            float screenHeight = 0f;
            // The oval is computed from the full display size, not from this view's measured size.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point smartScreen = new Point();
        display.getSize(smartScreen);
        screenWidth = smartScreen.x;
        screenHeight = smartScreen.y;

            faceOvalRect = selfieOverlay.getOvalRect(screenWidth, screenHeight);
            ovalTop = (int)faceOvalRect.top;
            int width = (int)faceOvalRect.width();
            // Repositioning happens only for a positive oval top; otherwise the margins from the
            // layout file stay. For example, with an oval top of 300 px and dpToPx(8) returning
            // 16, the animation's topMargin becomes 284.
            if (ovalTop > 0) {
                instructionLayoutParams.topMargin = ovalTop - IDnowCommonUtils.dpToPx(getContext(), 8);
                instructionLayoutParams.width = width + IDnowCommonUtils.dpToPx(getContext(), 35);
                instructionAnimation.setLayoutParams(instructionLayoutParams);
                //move eye focus dot
                eye.topMargin = ovalTop - IDnowCommonUtils.dpToPx(getContext(), 40);
                eyeFocusDot.setLayoutParams(eye);
                //set oval position for successlayout
                oval.width = width + IDnowCommonUtils.dpToPx(getContext(), 22);
                oval.topMargin = ovalTop - IDnowCommonUtils.dpToPx(getContext(), 5);
                faceOvalSuccess.setLayoutParams(oval);
            }
        FragmentNavigator.playAnimation(eyeFocusDot, "eyes_focus_dot.json", R.raw.liveness_dot);

        closeBtn.setOnClickListener(new CloseClickListener(this));
        captureButton.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // The loading overlay starts hidden. Only the continue and capture taps show it, and the
        // success type hides it again.
        hideLoading();
        IDnowCommonUtils.setFont(getContext(), this.messageText, "regular");
        IDnowCommonUtils.setFont(getContext(), this.popupText, "regular");

        return rootView;
    }

    public final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        FragmentNavigator.playAnimation(loadingAnimation, "animation_loading.json", R.raw.animation_loading);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The switch has no default, so an unknown type leaves the views as onCreateView set them.
     */
    public final void updateForFragmentType() {
        switch (fragmentType) {
            // display instructions
            case FT_INSTRUCTION:
                // selfie instruction
                if (sessionState.ordinal() == 34) {
                    android.view.ViewGroup.MarginLayoutParams layoutParams = this.instructionLayoutParams;
                    // This recomputes the animation bounds from the oval and overrides
                    // onCreateView's values: no offset on the top, and the width grows by 20 dp,
                    // so a 600 px oval gives 600 plus dpToPx(20).
                    layoutParams.topMargin = (int)this.faceOvalRect.top;
                    layoutParams.width = (int)(this.faceOvalRect.width() + IDnowCommonUtils.dpToPx(getContext(), 20));
                    this.instructionAnimation.setLayoutParams(this.instructionLayoutParams);
                    this.titleText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.instruction.title"));
                    this.messageText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.instruction.message"));
                    this.continueButton.setText(NameOverrides.shortName("idnow.platform.selfie.manual.instruction.okButton"));
                    this.redoButton.setVisibility(View.GONE);
                    this.captureButton.setVisibility(View.GONE);
                    FragmentNavigator.playAnimation(this.instructionAnimation, "animation_selfie.json", R.raw.animation_selfie_wink);
                    this.instructionAnimation.setVisibility(View.VISIBLE);
                    this.previewImage.setVisibility(View.GONE);
                // liveness instruction
                } else if (sessionState.ordinal() == 35) {
                    // The liveness variant keeps the 8 dp lift but widens the animation by 40 dp
                    // instead of 35.
                    this.instructionLayoutParams.topMargin = (int)(this.faceOvalRect.top - IDnowCommonUtils.dpToPx(this.getContext(), 8));
                    this.instructionLayoutParams.width = (int)(this.faceOvalRect.width() + (float)IDnowCommonUtils.dpToPx(this.getContext(), 40));
                    this.instructionAnimation.setLayoutParams(this.instructionLayoutParams);
                    FragmentNavigator.playAnimation(this.instructionAnimation, "animation_liveness_instruction.json", R.raw.head_turn);
                    this.titleText.setVisibility(View.GONE);
                    this.continueButton.setText(NameOverrides.shortName("idnow.platform.liveness.v4.instruction.button"));
                    this.redoButton.setVisibility(View.GONE);
                    this.captureButton.setVisibility(View.GONE);
                    this.eyeFocusDot.setVisibility(View.VISIBLE);
                    this.instructionAnimation.setRepeatCount(-1);
                    this.instructionAnimation.setVisibility(View.VISIBLE);
                    this.previewImage.setVisibility(View.GONE);
                    this.instructionAnimation.setScale(1F);

                    // The listener, built with this fragment, is added to the animation's listener
                    // list reached through e.c.a.
                    this.instructionAnimation.e.c.a.add(new InstructionAnimationListener(this));
                }
                break;
            // display preview
            case FT_PREVIEW:
                // CENTER_CROP fills the view while keeping the aspect ratio and crops the
                // overflow. FIT_XY stretches the image to the view's exact bounds.
                if(activity.camera.useCenterCrop()) {
                    previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else
                    previewImage.setScaleType(ImageView.ScaleType.FIT_XY);

                titleText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.preview.title"));
                messageText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.preview.message"));
                continueButton.setText(NameOverrides.shortName("idnow.platform.selfie.manual.preview.yesButton"));
                redoButton.setText(NameOverrides.shortName("idnow.platform.selfie.manual.preview.redoButton"));
                continueButton.setVisibility(View.VISIBLE);
                redoButton.setVisibility(View.VISIBLE);
                captureButton.setVisibility(View.GONE);
                instructionAnimation.setVisibility(View.GONE);

                previewImage.setVisibility(View.VISIBLE);
                // The frame must already be stored in AppConfig before this type is launched. Its
                // raw data becomes a bitmap at the frame's width and height, is compressed with
                // the argument 100, and the resulting bytes go to an ImageLoadTask bound to
                // previewImage.
                ImageFrame image = AppConfig.getInstance().capturedImage;
                ObjectHolder images = new ObjectHolder(IDnowOrchestrator.appContext);
                int width = image.width;
                int height = image.height;
                Bitmap bi = images.createBitmap(image.data, width, height);
                byte[] result = images.compress(bi, 100);
                new ImageLoadTask(previewImage).execute(result);
                break;
            // display success
            case FT_SUCCESS:
                // The loading overlay shown by the continue and capture taps is hidden here.
                hideLoading();
                instructionLayout.setVisibility(View.GONE);
                checkmarkAnimation.setVisibility(View.VISIBLE);
                FragmentNavigator.playAnimation(checkmarkAnimation, "animation_checkmark.json", R.raw.animation_checkmark);
                successText.setVisibility(View.VISIBLE);
                faceSuccessLayout.setVisibility(View.VISIBLE);
                // SRC_IN keeps the oval image's alpha shape and replaces its colors with the
                // confirmation color.
                faceOvalSuccess.setColorFilter(ThemeColors.getColor(ThemeColors.ColorKey.CONFIRMATION), PorterDuff.Mode.SRC_IN);
                // Only FACE_COMPARISON gets the selfie success text. Every other state gets the
                // liveness text, with "Success!" as its fallback.
                if (sessionState == SessionState.FACE_COMPARISON) {
                    successText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.success.message"));
                } else
                    successText.setText(NameOverrides.resolveOverride("idnow.platform.liveness.v4.success.message",
                            "Success!"));
                break;
            // display capture
            case FT_CAPTURE:
                titleText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.capture.title"));
                messageText.setText(NameOverrides.shortName("idnow.platform.selfie.manual.capture.message"));
                // INVISIBLE keeps the continue button's space in the layout, while GONE removes
                // the redo button from the layout.
                continueButton.setVisibility(View.INVISIBLE);
                redoButton.setVisibility(View.GONE);
                captureButton.setVisibility(View.VISIBLE);
                // This re-enables the capture button, which a capture tap disables.
                captureButton.enableButton();
                instructionAnimation.setVisibility(View.GONE);

                previewImage.setVisibility(View.GONE);
                FragmentNavigator.playAnimation(captureButton, "animation_capture.json", R.raw.camera_capture);
                break;
            // display head movement instruction
            case HEAD_MOVE:
                titleText.setVisibility(View.GONE);
                instructionAnimation.setVisibility(View.GONE);
                continueButton.setVisibility(View.INVISIBLE);
                redoButton.setVisibility(View.GONE);
                eyeFocusDot.setVisibility(View.VISIBLE);
                popupText.setVisibility(View.VISIBLE);
                popupText.setText(NameOverrides.resolveOverride("idnow.platform.liveness.v4.popup.eyes.focus.message",
                        "keep both eyes on blue dot"));
                arrowAnimation.setVisibility(View.VISIBLE);
                // Before the direction text is set, the message view is re-anchored to the
                // instruction container.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(instructionContainer);
                constraintSet.connect(R.id.instruction_message, 4, R.id.instruction_layout, 4);
                constraintSet.applyTo(instructionContainer);
                // turn head left
                if (sessionState.ordinal() == 19) {
                    messageText.setText(NameOverrides.shortName("idnow.platform.liveness.v4.instruction.left.message"));
                    String popupMessage = NameOverrides.resolveOverride("idnow.platform.liveness.v4.popup.face.left.message",
                            "Turn head left and stop");
                    // The popup is posted 3000 ms later through popupText, so it arrives only
                    // after this setup has finished.
                    popupText.postDelayed(new PopupTextRunnable(this, popupMessage, 7, null), 3000L);
                    FragmentNavigator.playAnimation(arrowAnimation, "arrow_left.json", R.raw.left_arrow);
                // turn head right
                } else if (sessionState.ordinal() == 20) {
                    messageText.setText(NameOverrides.shortName("idnow.platform.liveness.v4.instruction.right.message"));
                    String popupMessage = NameOverrides.resolveOverride("idnow.platform.liveness.v4.popup.face.right.message",
                            "Turn head right and stop");
                    popupText.postDelayed(new PopupTextRunnable(this, popupMessage, 7, null), 3000L);
                    FragmentNavigator.playAnimation(arrowAnimation, "arrow_right.json", R.raw.right_arrow);
                }
                break;
        }
    }

}
