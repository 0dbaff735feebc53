/*
 * Shows one of three screens for capturing a document, chosen by the fragment_type argument: a
 * capture screen with a shutter button, a preview of the last captured image with continue and
 * retake, or an instruction animation shown before capture. onCreateView looks up the views, then
 * onActivityCreated reads the arguments, sizes the overlay and border, and fills texts and
 * analytics names from the session state; front and back segmentation use OCR texts, other states
 * use keys built from documentType. onClick sends user actions to the hosting IDnowActivity or,
 * through submit, to IDnowOrchestrator. A ConnectionListener set on the activity disables the
 * controls while the connection is lost. An analytics timer named from sessionState and
 * fragmentType runs from onActivityCreated to onDestroyView.
 */
package de.valvidex.core.ui.main;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowLottieImageButton;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.views.IDnowIDCardBorder;
import de.valvidex.core.ui.views.IDnowLNIDcardOverlay;
import de.valvidex.core.util.IDnowCommonUtils;

import app.IdentSession;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.BaseSessionHolder;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.ImageLoadTask;
import app.core.NameOverrides;
import app.core.SessionStateHolder;

/** The screen on which user captures an image manually */
public class DocumentCaptureFragment extends Fragment
    implements View.OnClickListener, View.OnTouchListener {
  public DocumentType idDocumentType;
  public String documentType;
  public LottieAnimationView loadingAnimation;
  public LottieAnimationView instructionAnimation;
  public LottieAnimationView retakeAnimation;
  public LottieAnimationView checkmark;
  public ConstraintLayout instructionLayout;
  public ConstraintLayout instructionController;
  public TextView instructionMessage;
  public TextView instructionTitle;
  public IDnowPrimaryButton continueButton;
  public ConstraintLayout loadingLayout;
  public ImageView previewImage;
  public TextView retakeText;
  public IDnowLottieImageButton captureButton;
  public LinearLayout retakeLayout;
  public IDnowIDCardBorder idCardBorder;
  public SessionState sessionState;
  public IDnowLNIDcardOverlay borderOverlay;
  public RectF overlayRect;
  /**
   * Holds one of the three *_FRAGMENT_TYPE values; any other value matches no case in
   * onActivityCreated, so none of the mode-specific views are set up.
   */
  public int fragmentType;
  public static final int CAPTURE_FRAGMENT_TYPE = 0;
  private static final int PREVIEW_FRAGMENT_TYPE = 1;
  private static final int INSTRUCTION_FRAGMENT_TYPE = 2;
  public TextView instructionPopup;

  /**
   * Only looks up views, sets listeners and applies styling; everything that depends on the
   * arguments happens in onActivityCreated, which runs after this.
   */
  @Override
  public View onCreateView(
      final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View rootView =
        layoutInflater.inflate(
            R.layout.fragment_manualcapture_doc,
            container,
            false); // don't attach to container at this point
    instructionController =
        (ConstraintLayout) rootView.findViewById(R.id.instruction_controller_layout);
    instructionMessage = (TextView) rootView.findViewById(R.id.instruction_message);
    instructionTitle = (TextView) rootView.findViewById(R.id.instruction_title);
    continueButton = (IDnowPrimaryButton) rootView.findViewById(R.id.button_continue);
    loadingLayout = (ConstraintLayout) rootView.findViewById(R.id.idnow_loading_layout);
    loadingAnimation = (LottieAnimationView) rootView.findViewById(R.id.image_loading);
    View flashLight = rootView.findViewById(R.id.flashlight);
    captureButton = rootView.findViewById(R.id.manual_capture);
    captureButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.capture"));
    retakeLayout = rootView.findViewById(R.id.retake_layout);
    previewImage = rootView.findViewById(R.id.preview_image);
    retakeText = rootView.findViewById(R.id.retake_text);
    retakeAnimation = rootView.findViewById(R.id.retake_animation);
    instructionPopup = rootView.findViewById(R.id.instrucion_popup);
    instructionLayout = rootView.findViewById(R.id.instruction_layout);
    IDnowCommonUtils.applyCornerRadius(getContext(), retakeLayout);
    ConstraintLayout constraintLayout = rootView.findViewById(R.id.ln_layout_root);
    // Touches on the root are forwarded to the activity through onTouch.
    constraintLayout.setOnTouchListener(this);
    // Transparent but clickable, so while the loading layer is visible it takes taps meant for the
    // controls underneath.
    loadingLayout.setBackgroundColor(getContext().getResources().getColor(R.color.idnow_transparent));
    loadingLayout.setClickable(true);
    LottieAnimationView idnowCloseButton = rootView.findViewById(R.id.idnow_close_button);
    FragmentNavigator.loadAnimation(
        idnowCloseButton, "animation_close.json", R.raw.animation_close_button);
    // Colors the layer named disabledState in the close animation white.
    FragmentNavigator.setLayerColor(idnowCloseButton,
        "disabledState",
        ThemeColors.getColor(ThemeColors.ColorKey.WHITE)); // to make it white colored
    idnowCloseButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
    instructionAnimation = rootView.findViewById(R.id.animation_instruction);
    borderOverlay = rootView.findViewById(R.id.border_overlay);
    checkmark = rootView.findViewById(R.id.idnow_checkmark);
    checkmark.setContentDescription(NameOverrides.shortName("idnow.platform.tick.success"));
    idCardBorder = rootView.findViewById(R.id.idcard_border);
    captureButton.setOnClickListener(this);
    idnowCloseButton.setOnClickListener(this);
    continueButton.setOnClickListener(this);
    retakeLayout.setOnClickListener(this);
    IDnowCommonUtils.applyTypeface(getContext(), instructionMessage, "regular");
    IDnowCommonUtils.applyTypeface(getContext(), instructionPopup, "regular");
    return rootView;
  }

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them; all inputs
   * come from the arguments bundle.
   */
  public DocumentCaptureFragment() {}

  /**
   * Looks up this fragment by its class name, the tag it is shown under. This returns null when no
   * such fragment is attached.
   */
  public static DocumentCaptureFragment find(final BaseNetworkActivity baseNetworkActivity) {
    return (DocumentCaptureFragment)
        baseNetworkActivity.getSupportFragmentManager().findFragmentByTag(DocumentCaptureFragment.class.getName());
  }

  /**
   * Expects an arguments bundle with document_type, fragment_type, session_state and
   * id_document_type; a missing bundle throws here. The overlay ratios must be set before
   * drawIdCardBorder, because the border is drawn from the overlay's cutout rectangle.
   */
  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.documentType = getArguments().getString("document_type");
    this.fragmentType = getArguments().getInt("fragment_type");
    this.sessionState =
        (SessionState) getArguments().getSerializable("session_state");
    this.idDocumentType =
        (DocumentType) getArguments().getSerializable("id_document_type");
    // Segmentation states size the overlay from the ID document type through configureOverlay.
    // Otherwise driver's licences get ratios 0.92, 0.65 and 0.2, and all other documents get 0.92,
    // a height of 1.1 when the screen aspect ratio is above 1.8 (for example 2.22) or 1.0 when it
    // is not (for example 1.78), and 0.12.
    if (sessionState == SessionState.FRONT_SEGMENTATION
        || sessionState == SessionState.BACK_SEGMENTATION) {
      configureOverlay(idDocumentType);
    } else {
      if (documentType != null && this.documentType.equalsIgnoreCase("driversLicense")) {
        borderOverlay.setRatios(0.92f, 0.65f, 0.2f);
      } else {
        boolean isScreenInRatio =
            IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8;
        float height = isScreenInRatio ? 1.1f : 1.0f;
        borderOverlay.setRatios(0.92f, height, 0.12f);
      }
    }
    drawIdCardBorder();
    switch (fragmentType) {
      case CAPTURE_FRAGMENT_TYPE: {
        Analytics.logEvent(
            sessionState == SessionState.FRONT_SEGMENTATION
                    || sessionState == SessionState.BACK_SEGMENTATION
                ? "Manual_OCR_Capture screen shown"
                : "Additional_Document screen shown");
        previewImage.setVisibility(View.GONE);
        captureButton.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
        retakeLayout.setVisibility(View.GONE);
        FragmentNavigator.loadAnimation(captureButton, "animation_capture.json", R.raw.camera_capture);
        captureButton.activate();
        // Front and back segmentation use fixed OCR keys, ADDITIONAL builds the key from
        // documentType, and any other state leaves the message empty.
        instructionMessage.setText(
            sessionState == SessionState.FRONT_SEGMENTATION
                ? NameOverrides.shortName("idnow.platform.ocr.manual.instruction.frontside.message")
                : (sessionState == SessionState.BACK_SEGMENTATION
                    ? NameOverrides.shortName("idnow.platform.ocr.manual.instruction.backside.message")
                    : (sessionState == SessionState.ADDITIONAL
                        ? NameOverrides.shortName(
                            "idnow.platform.documentcapture.v2."
                                + documentType
                                + ".capture.message")
                        : "")));
        // For segmentation the title is shown, the message is allowed four lines, and a vertical
        // bias of 0.0 pins the message to the top of its constraints; the ConstraintSet is cloned
        // from the current layout so only that bias changes.
        if (sessionState == SessionState.FRONT_SEGMENTATION
            || sessionState == SessionState.BACK_SEGMENTATION) {
          instructionTitle.setVisibility(View.VISIBLE);
          instructionTitle.setText(
              sessionState == SessionState.FRONT_SEGMENTATION
                  ? NameOverrides.shortName("idnow.platform.ocr.manual.instruction.frontside.title")
                  : (sessionState == SessionState.BACK_SEGMENTATION
                      ? NameOverrides.shortName(
                          "idnow.platform.ocr.manual.instruction.backside.title")
                      : ""));
          instructionMessage.setMaxLines(4);
          ConstraintSet constraintSet = new ConstraintSet();
          constraintSet.clone(instructionLayout);
          constraintSet.setVerticalBias(R.id.instruction_message, 0.0f);
          constraintSet.applyTo(instructionLayout);
        } else {
          instructionPopup.setVisibility(View.VISIBLE);
          instructionPopup.setText(
              NameOverrides.shortName(
                  "idnow.platform.documentcapture.v2." + documentType + ".capture.hint"));
          // The hint hides itself after 3 seconds, but only if the fragment is still visible, so a
          // late callback does not touch a screen that has already been left.
          instructionPopup.postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  if (DocumentCaptureFragment.this.isVisible()) {
                    instructionPopup.setVisibility(View.GONE);
                  }
                }
              },
              3000L);
        }
      }
      break;
      case PREVIEW_FRAGMENT_TYPE: {
        Analytics.logEvent(
            sessionState == SessionState.FRONT_SEGMENTATION
                    || sessionState == SessionState.BACK_SEGMENTATION
                ? "Manual_OCR_Image_Preview screen shown"
                : "Additional_Document_Image_Preview screen shown");
        previewImage.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        retakeLayout.setVisibility(View.VISIBLE);
        if (sessionState == SessionState.FRONT_SEGMENTATION
            || sessionState == SessionState.BACK_SEGMENTATION) {
          continueButton.setText(NameOverrides.shortName("idnow.platform.ocr.manual.continueButton"));
          retakeText.setText(NameOverrides.shortName("idnow.platform.ocr.manual.retakeButton"));
          instructionMessage.setText(
              NameOverrides.shortName("idnow.platform.ocr.manual.preview.message"));
        } else {
          continueButton.setText(
              NameOverrides.shortName("idnow.platform.documentcapture.v2.preview.continueButton"));
          retakeText.setText(
              NameOverrides.shortName("idnow.platform.documentcapture.v2.preview.redoButton"));
          instructionMessage.setText(
              NameOverrides.shortName("idnow.platform.documentcapture.v2.preview.message"));
        }
        FragmentNavigator.loadAnimation(retakeAnimation, "retake_image.json", R.raw.retake_btn);
        // The image stored for this session state is decoded into the preview; when there is none,
        // the preview stays empty while continue and retake are still shown.
        final byte[] bytes = IdentSession.getInstance().getImage(sessionState);
        if (bytes != null) {
          final ImageLoadTask imageLoadTask = new ImageLoadTask(previewImage);
          imageLoadTask.execute(bytes);
        }
      }
      break;
      case INSTRUCTION_FRAGMENT_TYPE: {
        Analytics.logEvent("Additional_Document_Instruction screen shown");
        FrameLayout.LayoutParams animationInstructionLayoutParams =
            (FrameLayout.LayoutParams) instructionAnimation.getLayoutParams();
        // Places the instruction animation over the overlay cutout. For a driver's licence the top
        // margin is the cutout top minus one sixteenth of the screen height on screens with an
        // aspect ratio above 1.8, or one twentieth otherwise: on a 2400-pixel-high screen with the
        // cutout top at 800, that gives 800 − 150 = 650. Other documents start at the cutout top
        // and are 10dp taller than the cutout. In both cases the bottom margin is the cutout
        // bottom.
        overlayRect = computeOverlayRect();
        if (overlayRect != null) {
          int top = (int) overlayRect.top;
          int width = (int) overlayRect.width();
          int height = (int) overlayRect.height();
          if (this.documentType.equalsIgnoreCase("driversLicense")) {
            float topMargin = 0;
            boolean isScreenInRatio =
                IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8;
            if (isScreenInRatio) {
              Point size = new Point();
              getActivity().getWindowManager().getDefaultDisplay().getSize(size);
              topMargin = size.y / 16.0f;
            } else {
              Point size = new Point();
              getActivity().getWindowManager().getDefaultDisplay().getSize(size);
              topMargin = size.y / 20.0f;
            }
            animationInstructionLayoutParams.topMargin = top - (int) topMargin;
            animationInstructionLayoutParams.bottomMargin =
                (int) overlayRect.bottom;
          } else {
            animationInstructionLayoutParams.topMargin = top;
            animationInstructionLayoutParams.height =
                height + IDnowCommonUtils.dpToPx(getContext(), 10);
          }
          animationInstructionLayoutParams.bottomMargin = (int) overlayRect.bottom;
          instructionAnimation.setLayoutParams(animationInstructionLayoutParams);
        }
        previewImage.setVisibility(View.GONE);
        captureButton.setVisibility(View.INVISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setText(
            NameOverrides.shortName("idnow.platform.documentcapture.v2.instruction.startButton"));
        retakeLayout.setVisibility(View.GONE);
        instructionMessage.setText(
            NameOverrides.shortName(
                "idnow.platform.documentcapture.v2." + documentType + ".instruction.message"));
        // Loads the animation asset named after documentType, with a raw resource chosen by type:
        // driver's licence, bank document, or the utility bill animation for anything else.
        // documentType must be non-null in this mode, because equalsIgnoreCase is called on it.
        FragmentNavigator.loadAnimation(
            instructionAnimation,
            ("animation" + "_" + documentType + ".json"),
            documentType.equalsIgnoreCase("driversLicense")
                ? R.raw.driver_license
                : (documentType.equalsIgnoreCase("bankDocument")
                    ? R.raw.bank_doc
                    : R.raw.animation_ultility_bill));
        instructionAnimation.setVisibility(View.VISIBLE);
      }
      break;
    }
    ((IDnowActivity) getActivity())
        .connectionListener =
        new ConnectionListener() {
          @Override
          public void onConnectionLost() {
            if (getView() == null) {
              return;
            }
            continueButton.setEnabled(false);
            captureButton.deactivate();
            retakeLayout.setEnabled(false);
            retakeLayout.setClickable(false);
          }

          @Override
          public void onConnectionRestored() {
            continueButton.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    if (getView() != null) {
                      continueButton.setEnabled(true);
                      retakeLayout.setEnabled(true);
                      retakeLayout.setClickable(true);
                      captureButton.activate();
                    }
                  }
                },
                1000L);
          }
        };
    // The same timer name is built again in onDestroyView to stop it, so sessionState and
    // fragmentType must not change in between.
    Analytics.startTimer(Analytics.getTimerName(sessionState, fragmentType));
  }

  /**
   * Stops the animation and the timer, then drops view references; the delayed runnables and the
   * connection listener check visibility or getView before they touch views.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    instructionAnimation.clearAnimation();
    Analytics.stopTimer(Analytics.getTimerName(sessionState, fragmentType));
    idCardBorder = null;
    instructionController = null;
    instructionAnimation = null;
    loadingLayout = null;
    loadingAnimation = null;
    checkmark = null;
    captureButton = null;
  }

  /**
   * Dispatches by view id. Continue either leaves the instruction screen and starts capture, or
   * submits the previewed image. Capture shows loading and deactivates the button before asking
   * the activity for an image, so a second tap cannot start another capture. Retake starts over in
   * segmentation and otherwise submits without clearing. Close opens the abort popup.
   */
  @Override
  public void onClick(final View view) {
    IDnowActivity activity = (IDnowActivity) getActivity();
    if (view.getId() == R.id.button_continue) {
      if (fragmentType == INSTRUCTION_FRAGMENT_TYPE) {
        Analytics.logEvent("Additional_Document_Instruction_Continue button");
        FragmentNavigator.removeFragment(activity, DocumentCaptureFragment.class);
        // The fragment is removed before capture starts, so the capture flow begins with this
        // instruction screen gone.
        activity.startCapture(sessionState);
      } else {
        Analytics.logEvent(
            sessionState == SessionState.FRONT_SEGMENTATION
                    || sessionState == SessionState.BACK_SEGMENTATION
                ? "Manual_OCR_Image_Preview_Continue button"
                : "Additional_Document_Image_Preview _Continue button");
        submit(true);
      }
    } else if (view.getId() == R.id.manual_capture) {
      Analytics.logEvent(
          sessionState == SessionState.FRONT_SEGMENTATION
                  || sessionState == SessionState.BACK_SEGMENTATION
              ? "Manual_OCR_Capture_Capture button"
              : "Additional_Document_Capture button");
      setLoading(true);
      captureButton.deactivate();
      activity.captureImage();
    } else if (view.getId() == R.id.retake_layout) {
      Analytics.logEvent(
          sessionState == SessionState.FRONT_SEGMENTATION
                  || sessionState == SessionState.BACK_SEGMENTATION
              ? "Manual_OCR_Image_Preview_Retake button"
              : "Additional_Document_Image_Preview _Retake button");
      if (sessionState == SessionState.FRONT_SEGMENTATION
          || sessionState == SessionState.BACK_SEGMENTATION) {
        BaseNetworkActivity baseNetworkActivity = (BaseNetworkActivity) getActivity();
        SessionState sessionState = this.sessionState;
        DocumentType idDocumentType = this.idDocumentType;
        Bundle bundle = new Bundle();
        // An empty document_type is enough here, because with a segmentation state
        // onActivityCreated sizes the overlay through configureOverlay and takes its texts from
        // the OCR keys rather than from documentType.
        bundle.putString("document_type", "");
        bundle.putInt("fragment_type", CAPTURE_FRAGMENT_TYPE);
        bundle.putSerializable("session_state", sessionState);
        bundle.putSerializable("id_document_type", idDocumentType);
        // A new fragment in capture mode is added with the same session state and ID document
        // type, so the user returns to the shutter screen for the same side.
        FragmentNavigator.addFragment(
            baseNetworkActivity,
            R.id.activity_idnow_root,
            DocumentCaptureFragment.class,
            bundle,
            true,
            0,
            0);
      } else {
        submit(false);
      }
    } else if (view.getId() == R.id.idnow_close_button) {
      AbortConfirmationFragment.show(activity);
      Analytics.logEvent(Analytics.getCloseEventName(sessionState));
    }
  }

  /**
   * Passes every touch to the activity when one is attached and returns true, so the touch counts
   * as handled even when no activity is present.
   */
  @Override
  public boolean onTouch(final View view, final MotionEvent motionEvent) {
    IDnowActivity activity = (IDnowActivity) getActivity();
    if (activity != null) {
      activity.onTouch(view, motionEvent);
    }
    return true;
  }

  /**
   * Draws the border on the overlay cutout as four corners: top-left, top-right, bottom-left and
   * bottom-right. For a cutout with left 40, top 300, width 1000 and height 630, the corners are
   * (40,300), (1040,300), (40,930) and (1040,930). Nothing is drawn when there is no cutout or its
   * top is not above 0, and every edge gets the IDCARD_BORDER_NORMAL color.
   */
  public void drawIdCardBorder() {
    overlayRect = computeOverlayRect();
    if (overlayRect != null) {
      int top = (int) overlayRect.top;
      int borderLeft = (int) overlayRect.left;
      int borderWidth = (int) overlayRect.width();
      int borderHeight = (int) overlayRect.height();
      int width = borderLeft + borderWidth;
      int height = top + borderHeight;
      if (top > 0) {
        Corners corners = new Corners(borderLeft, top, width, top, borderLeft, height, width, height);
        idCardBorder.updateBorder(
            borderLeft,
            top,
            width,
            top,
            borderLeft,
            height,
            width,
            height,
            ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL),
            ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL),
            ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL),
            ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL));
        idCardBorder.setColor(ThemeColors.getColor(ThemeColors.ColorKey.IDCARD_BORDER_NORMAL));
      }
    }
  }

  /**
   * Only paper documents get new ratios here, the same ones as the non-licence case in
   * onActivityCreated; other document types keep the overlay's current ratios.
   */
  public void configureOverlay(final DocumentType documentType) {
    if (IDnowCommonUtils.isPaperDocument(documentType)) {
      boolean isScreenInRatio =
          IDnowCommonUtils.getScreenAspectRatio(getActivity()) > 1.8;
      float height = isScreenInRatio ? 1.1f : 1.0f;
      borderOverlay.setRatios(0.92f, height, 0.12f);
    }
  }

  /**
   * Shows loading and posts a message only when the host is an IDnowActivity. For segmentation the
   * holder carries this fragment's session state with a null payload. Otherwise it carries the
   * activity's session state, the captured document and the flag, which is true from the continue
   * button and false from retake.
   */
  public final void submit(boolean clearBufferAfterSuccess) {
    setLoading(true);
    FragmentActivity activity = getActivity();
    if (activity instanceof IDnowActivity) {
      if (sessionState == SessionState.FRONT_SEGMENTATION
          || sessionState == SessionState.BACK_SEGMENTATION) {
        IDnowOrchestrator identityOrchestrator = IDnowOrchestrator.getInstance();
        BaseSessionHolder sessionStateHolder = new BaseSessionHolder<>(this.sessionState, null);
        identityOrchestrator.postMessage(sessionStateHolder);
      } else {
        SessionStateHolder sessionStateHolder =
            new SessionStateHolder(
                ((IDnowActivity) activity).sessionState,
                IdentSession.getInstance().capturedDocument,
                clearBufferAfterSuccess);
        IDnowOrchestrator identityOrchestrator = IDnowOrchestrator.getInstance();
        identityOrchestrator.postMessage(sessionStateHolder);
      }
    }
  }

  /**
   * Passes the full default display size in pixels to the overlay, which returns the cutout
   * rectangle; returns null before the overlay view has been looked up. Needs an attached
   * activity.
   */
  public RectF computeOverlayRect() {
    if (borderOverlay != null) {
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      float width = size.x;
      float height = size.y;
      return borderOverlay.computeCutoutRect(width, height);
    } else {
      return null;
    }
  }

  @Override
  public void unregisterForContextMenu(final View view) {
    super.unregisterForContextMenu(view);
  }

  /**
   * The loading animation is loaded only when the layer becomes visible, so repeated calls with
   * true do not restart it; false hides the layer with GONE, so it no longer takes up space or
   * blocks taps.
   */
  public void setLoading(final boolean loading) {
    if (loading) {
      if (loadingLayout.getVisibility() != View.VISIBLE) {
        loadingLayout.setVisibility(View.VISIBLE);
        FragmentNavigator.loadAnimation(loadingAnimation, "animation_loading.json", R.raw.animation_loading);
      }
    } else {
      loadingLayout.setVisibility(View.GONE);
    }
  }
}
