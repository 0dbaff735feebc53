/*
 * Runs one identification session on a single screen: it opens the session, shows the screen for
 * each state the server names, and ends the session with a result. Server answers come in as
 * messages to a main-thread Handler built in onCreate. What 1 records the next state and calls
 * handleUpdate, which reacts to the answered state and usually calls handleState. handleState
 * shows the next screen and posts a message for that state to the IDnowOrchestrator, which leads
 * to the next answer. sessionState, currentState and lastHandledState are shared by these methods;
 * isStateChanged compares them to detect a repeated state. ReadID MRZ and NFC scans start through
 * reflection and return through onActivityResult, while the lifecycle callbacks manage the idle
 * timer, the network callback, the sensor listener and the camera.
 */
package de.valvidex.core.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.ClassificationResponse;
import de.valvidex.ai.websocket.Corners;

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.FaceComparisonResponse;
import de.valvidex.ai.websocket.LookLeftFaceImageVerificationResponse;
import de.valvidex.ai.websocket.LookRightFaceImageVerificationResponse;
import de.valvidex.ai.websocket.OcrResponse;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.banktransfer.BankTransferStartResponse;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.ai.websocket.nfc.GenerateOauthTokenResponse;
import de.valvidex.ai.websocket.nfc.StartNfcComponentResponse;
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberResponse;
import de.valvidex.ai.websocket.additionalDocument.StartDocumentComponentResponse;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.capture.IDnowVideoRenderer;
import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.main.AbortReasonFragment;
import de.valvidex.core.ui.main.DocumentCaptureFragment;
import de.valvidex.core.ui.main.BankTransferFragment;
import de.valvidex.core.ui.main.BankTransferLandingFragment;
import de.valvidex.core.ui.main.ConfirmNumberFragment;
import de.valvidex.core.ui.main.QesSignFragment;
import de.valvidex.core.ui.main.SigningDataFragment;
import de.valvidex.core.ui.main.SigningSubmittedFragment;
import de.valvidex.core.ui.main.UserInputFragment;
import de.valvidex.core.ui.main.FinishFragment;
import de.valvidex.core.ui.main.IDnowLNInstructionFragment;
import de.valvidex.core.ui.main.NfcLandingFragment;
import de.valvidex.core.ui.main.IdSelectionFragment;
import de.valvidex.core.ui.main.OcrResultFragment;
import de.valvidex.core.ui.main.WarningPopupFragment;
import de.valvidex.core.ui.main.WebViewFragment;
import de.valvidex.core.ui.views.IDnowIDCardBorder;
import de.valvidex.core.util.IDnowCommonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ActionCountdown;
import app.BundleEncoder;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.BaseSessionHolder;
import app.core.CameraBase;
import app.core.CaptureMonitor;
import app.OrchestratorState;
import app.ConfirmationRequest;
import app.DelayCallback;
import app.DelayedResult;
import app.DelayedRunnable;
import app.FragmentRouter;
import app.IdleCountdown;
import app.IdleListener;
import app.IdleTimer;
import app.IdentSession;
import app.LivenessRunnable;
import app.LoadingController;
import app.NetworkCallbackImpl;
import app.PlatformSettings;
import app.ServiceController;
import app.SocketClient;
import app.StateContinuation;
import app.StateUpdate;
import app.WebSocketClient;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.StringBuilderFactory;

/**
 * Serves as the touch listener of the camera preview and the card border, using a touch to focus
 * the camera, and as the CaptureMonitor's listener, which initViews registers.
 */
public class IDnowActivity extends BaseNetworkActivity implements View.OnTouchListener, CaptureMonitor.CaptureListener {
    /**
     * Read into a local by the abort confirmation callback.
     */
    public static final int NO_REQUEST_CODE = 0;
    public DocumentType documentType;
    public String documentTypeName;
    public int phraseIndex;
    public IdentSession identSession;
    public Map<String, DocumentOption> documentOptions;
    public List<OcrResult> ocrResults;
    public boolean waitingForDocument;
    public IDnowOrchestrator orchestrator;
    public boolean detectionActive;
    public boolean sessionStarted;
    public boolean messagesBlocked;
    /**
     * The last state handleState finished with; isStateChanged compares it with sessionState, and
     * handleState sets it as its final step.
     */
    public SessionState lastHandledState;
    /**
     * Created in onCreate before any update can arrive; the code shown here never reads it.
     */
    public AtomicBoolean transitionGuard;
    public Handler handler;
    public TextView loadingTitle;
    public TextView loadingDescription;
    public SocketClient socketClient;
    /**
     * The state whose server answer is being handled, taken from the update's previousState.
     * handleUpdate switches on it, and showDocumentFragment passes it to the instruction screen as
     * current_state.
     */
    public SessionState currentState;
    /**
     * The next state the server asked for, set from getNextState by the handler before
     * handleUpdate runs.
     */
    public SessionState sessionState;
    public LottieAnimationView closeButton;
    public boolean pendingTransition;
    public LottieAnimationView loadingImage;
    public boolean webViewMode;
    public ConstraintLayout loadingLayout;
    public RelativeLayout rootLayout;
    public boolean securityChecked;
    public ConstraintLayout complexLoadingLayout;
    /**
     * The fragment type last asked for. The OCR failure path hides the loader only when it is 11,
     * and resetInstruction removes the instruction only when it is 3.
     */
    public int nextFragmentType;
    public boolean instructionShown;
    /**
     * Stores the capture setting that onResume applies again, so capture comes back in the same
     * mode after the activity returns to the front.
     */
    public boolean captureEnabled;
    public boolean showPreview;
    public boolean securityFeatureActive;
    public CountDownTimer abortTimer;
    /**
     * Set when a look-left or look-right check starts. handleUpdate measures elapsed time from it
     * to keep a result on screen for at least 3000 ms.
     */
    public long lastTimestamp;
    /**
     * Set when PROCESSING_DATA is entered and read at FINISHED to hold the sending loader for at
     * least 3000 ms in total.
     */
    public long finishTimestamp;
    public final String logTag = "IDnowActivity";
    public boolean loadingVisible = true;
    /**
     * True while a ReadID scan activity is in front, so onStop does not start the idle countdown
     * for that trip away.
     */
    public boolean readIdActive = false;
    /**
     * Set when the MRZ scan state is entered; it lets NFC_DATA_VERIFICATION start the NFC scan
     * directly without the landing screen.
     */
    public boolean mrzScanned = false;
    public boolean jalvoLiaReady = true;
    public boolean livenessStarted = false;
    public IDnowVideoRenderer videoRenderer;
    public IDnowIDCardBorder idCardBorder;
    /**
     * The last update delivered by the handler, stored even while messagesBlocked holds its
     * handling back.
     */
    public StateUpdate pendingUpdate;
    public LoadingController loadingController;
    public FragmentRouter fragmentRouter;
    public IdleTimer idleTimer;
    public CaptureMonitor captureMonitor;

    /**
     * The && binds tighter than the ||, so instructionShown is only checked for
     * FRONT_SECURITY_FEATURE. Both OCR states count without any condition.
     */
    public static boolean isDocumentScanState(IDnowActivity activity) {
        SessionState state = activity.sessionState;
        return state == SessionState.FRONT_OCR || state == SessionState.BACK_OCR
                || state == SessionState.FRONT_SECURITY_FEATURE && !activity.instructionShown;
    }

    /**
     * VISIBLE and GONE; with GONE the close button also gives up its space in the layout.
     */
    public final void setCloseVisible(boolean visible) {
        if (visible) {
            this.closeButton.setVisibility(View.VISIBLE);
        } else {
            this.closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only records the flag. No view is touched here, and the flag is read elsewhere.
     */
    public final void setLoadingVisible(boolean enable) {
        if (enable) {
            this.loadingVisible = true;
        } else {
            this.loadingVisible = false;
        }
    }

    /**
     * Ends the ident as cancelled with an empty message. Controllers are released before the
     * listener hears the result, and the orchestrator's identActivity is cleared so no later
     * answer is routed to this screen. After that, analytics is released and the activity
     * finishes.
     */
    public void cancelIdent() {
        Analytics.logEvent(StringBuilderFactory.create("Cancel at ").append(this.sessionState).toString());
        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
        instance.releaseControllers();
        instance.resultListener.onIdentResult(result);
        instance.identActivity = null;
        Analytics.release();
        finish();
    }

    @Override
    public void onStart() {
        Analytics.startSession(this);
        super.onStart();
    }

    public final void releaseResources() {}

    /**
     * Called when the user moves on from a screen. livenessStarted is set first, so a repeated
     * JalvoLia state skips its instruction screen.
     */
    public void onStateChanged(SessionState requestedState) {
        Objects.toString(requestedState);
        Objects.toString(this.sessionState);
        this.livenessStarted = true;
        // The state being left decides the branch. Each branch ends by posting the state, either
        // directly or, for the NFC states, after a ReadID scan.
        SessionState currentSession = this.sessionState;
        // The NFC states launch the ReadID scans. The signing consent state shows the SMS loader
        // before posting.
        if (currentSession == SessionState.NFC_MRZ_SCANNING) {
            // Launches the MRZ scan activity with request code 100. The state is posted only from
            // onActivityResult, once a result has been read.
            startMrzScan();
        } else if (currentSession == SessionState.NFC_DATA_VERIFICATION) {
            // Launches the NFC scan activity with request code 101; onActivityResult posts the
            // state once a ReadID session id has been read.
            startNfcScan();
        } else if (currentSession == SessionState.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS) {
            // The signing data screen is removed so the SMS loader is not hidden behind it. The
            // "TS_Sending SMS loader" timing started here is stopped when the consent state's
            // answer reaches handleUpdate.
            FragmentNavigator.removeFragment(this, SigningDataFragment.class);
            this.loadingController.setMessage("idnow.platform.qes.contract.loader.SMS.title", "Sending SMS", "idnow.platform.qes.contract.loader.SMS.message", "Sending you an SMS with the signing code...");
            Analytics.logEvent("Sending SMS loader shown");
            Analytics.startTiming("TS_Sending SMS loader");
            IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(this.sessionState, null));
        } else {
            // A BaseSessionHolder with a null payload tells the orchestrator to carry out the
            // state; its answer comes back through the handler's message 1.
            IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(currentSession, null));
        }
    }

    /** The user input screen's listener: the ident screen its continue and option picker report to. */
    public class ActivityCallback implements UserInputFragment.UserInputListener {
        /**
         * Holds the outer activity so the listener's methods can reach the ident screen.
         */
        public final IDnowActivity activity = IDnowActivity.this;
    }

    /**
     * Sends the user's yes or no together with the state it was asked in, so the server can match
     * it to the question.
     */
    public void sendConfirmation(boolean confirmed) {
        ConfirmationRequest request = new ConfirmationRequest(this.sessionState, confirmed);
        IDnowOrchestrator.getInstance().postMessage(request);
    }

    /**
     * handleState sets lastHandledState last, so while it runs this tells whether sessionState is
     * being entered fresh. For example, after FRONT_OCR has been handled, a second FRONT_OCR
     * answer gives false and no screen is shown again.
     */
    public final boolean isStateChanged() {
        return this.lastHandledState != this.sessionState;
    }

    /**
     * Reacts to the server's answer for currentState and usually moves on with
     * handleState(sessionState). It runs from the main-thread handler and touches views and
     * fragments.
     */
    public final void handleUpdate(StateUpdate update) {
        // An answer without a next state changes nothing. The handler has already left
        // sessionState and currentState alone in that case.
        if (update.response.getNextState() != SessionState.NONE) {
            Objects.toString(this.currentState);
            boolean lookRight = false;
            // Cases are the state the server answered
            switch (this.currentState) {
                case START:
                    // Clears the loader shown by startIdent before the first real screen appears.
                    this.loadingController.reset();
                    handleState(this.sessionState);
                    break;
                case FRONT_MANUAL_CLASSIFICATION:
                case BACK_SEGMENTATION:
                    handleState(this.sessionState);
                    break;
                // The OCR instructions: the state the service moved to follows.
                case SHOW_FRONT_OCR_INSTRUCTION:
                case SHOW_BACK_OCR_INSTRUCTION:
                    handleState(this.sessionState);
                    break;
                case FRONT_SEGMENTATION:
                    // Stores the document options, which handleState reads in the manual
                    // classification state to build the ID selection screen.
                    this.documentOptions = ((ClassificationResponse) update.response).getData().getDocumentOptions();
                    handleState(this.sessionState);
                    break;
                case FRONT_OCR:
                case BACK_OCR:
                    // The torch goes off before the OCR result is read. On success, the border
                    // hides, the session stops and the router shows the read data.
                    setCameraActive(false);
                    // A repeated OCR state means the server asks for another try. The result is
                    // not read, and handleState posts the same state again.
                    if (isStateChanged()) {
                        // These results are encoded for the result screen when OCR_CONFIRMATION is
                        // handled; the document number is kept in the shared IdentSession.
                        this.ocrResults = ((OcrResponse) update.response).getData().getOcrResults();
                        IdentSession.getInstance().documentNumber = ((OcrResponse) update.response).getData().getDocumentNumber();
                        if (((OcrResponse) update.response).getData().isOcrSuccess()) {
                            this.idCardBorder.setVisibility(View.GONE);
                            // Stops the running capture session, so no further frames are sent for
                            // the OCR step that just succeeded.
                            this.orchestrator.stopSession();
                            // With document capture on, the instruction screen's success look
                            // comes first; it moves on after 3 s (TaskRunnable2).
                            if (PlatformSettings.getInstance().manualOcr) {
                                showDocumentFragment(this.sessionState, 12, this.documentType);
                                break;
                            }
                            // Shows the read data without starting a state change.
                            // nextFragmentType is set to 12 to match the manual path, although no
                            // instruction fragment was created here.
                            this.fragmentRouter.showCaptureResult(this.sessionState);
                            this.nextFragmentType = 12;
                            break;
                        }
                        // After a failed read, the loader hides only if type 11 was the last
                        // fragment type shown. The session is then reset, and handleState
                        // continues with the state the server sent.
                        if (this.nextFragmentType == 11) {
                            this.loadingController.hideLoading(this);
                        }
                        // The session is stopped on a failed read too, so the next state starts
                        // with a fresh capture session.
                        this.orchestrator.stopSession();
                        handleState(this.sessionState);
                        break;
                    }
                    handleState(this.sessionState);
                    break;
                case FACE_FRONTAL_IMAGE_VERIFICATION:
                    handleState(this.sessionState);
                    break;
                case FACE_COMPARISON:
                    // Only a positive result on a new state is held back. For example, 1200 ms
                    // after lastTimestamp the DelayedRunnable is posted with a 1800 ms delay. From
                    // 3001 ms on, or when the result is negative, handleState runs at once.
                    if (((FaceComparisonResponse) update.response).getData().getResult() && isStateChanged()) {
                        long elapsed = System.currentTimeMillis() - this.lastTimestamp;
                        if (elapsed <= 3000L) {
                            this.rootLayout.postDelayed(new DelayedRunnable(this, 0), 3000L - elapsed);
                            break;
                        }
                    }
                    handleState(this.sessionState);
                    break;
                case FACE_LOOKLEFT_IMAGE_VERIFICATION:
                case FACE_LOOKRIGHT_IMAGE_VERIFICATION: {
                    WebSocketResponse response = update.response;
                    boolean success;
                    // The checked look direction comes from the response class, not from the
                    // state. Any other response type just moves on.
                    if (response instanceof LookLeftFaceImageVerificationResponse) {
                        success = ((LookLeftFaceImageVerificationResponse) response).getData().getResult();
                    } else {
                        if (!(response instanceof LookRightFaceImageVerificationResponse)) {
                            handleState(this.sessionState);
                            break;
                        }
                        success = ((LookRightFaceImageVerificationResponse) response).getData().getResult();
                        lookRight = true;
                    }
                    if (success) {
                        // The text chosen depends on where the flow goes next: "finished" when the
                        // next state is FACE_LIVENESS, "picture taken" otherwise. The short name
                        // of the key is what is shown.
                        String title = NameOverrides.shortName(this.sessionState == SessionState.FACE_LIVENESS ? "idnow.platform.liveness.v2.finished"
                                : "idnow.platform.liveness.v2.picture.taken");
                        long elapsed = System.currentTimeMillis() - this.lastTimestamp;
                        if (elapsed <= 3000L) {
                            // Posted with the rest of the 3000 ms counted from lastTimestamp, with
                            // the direction flag attached. For example, 2500 ms gone leaves 500
                            // ms. A failed check, or more than 3000 ms gone, skips this and calls
                            // handleState directly.
                            this.rootLayout.postDelayed(new LivenessRunnable(this, title, lookRight), 3000L - elapsed);
                            break;
                        }
                    }
                    handleState(this.sessionState);
                    break;
                }
                case OCR_CONFIRMATION: {
                    // The loading flag is cleared and the OCR result screen removed before the
                    // next state shows its screen on top.
                    setLoadingVisible(false);
                    BundleEncoder resultCache = OcrResultFragment.resultCache;
                    FragmentNavigator.removeFragment(this, OcrResultFragment.class);
                    handleState(this.sessionState);
                    break;
                }
                case PROCESSING_DATA:
                    // The loader stays up only when the flow goes straight to FINISHED, so the
                    // sending screen stays on until the finish screen appears.
                    if (this.sessionState != SessionState.FINISHED) {
                        this.loadingController.hide();
                    }
                    handleState(this.sessionState);
                    break;
                case START_NFC_COMPONENT:
                    // These fields are kept in the shared IdentSession. startNfcScan builds its
                    // access key from the number, birthday, expiry and type, and startMrzScan uses
                    // this OAuth token.
                    IdentSession.getInstance().nfcDocumentType = ((StartNfcComponentResponse) update.response).getData().getDocumentType();
                    IdentSession.getInstance().nfcDocumentNumber = ((StartNfcComponentResponse) update.response).getData().getDocumentNumber();
                    IdentSession.getInstance().nfcExpiryDate = ((StartNfcComponentResponse) update.response).getData().getExpiryDate();
                    IdentSession.getInstance().nfcDocumentCode = ((StartNfcComponentResponse) update.response).getData().getDocumentCode();
                    IdentSession.getInstance().nfcIssuingCountry = ((StartNfcComponentResponse) update.response).getData().getIssuingCountry();
                    IdentSession.getInstance().nfcBirthday = ((StartNfcComponentResponse) update.response).getData().getBirthday();
                    IdentSession.getInstance().nfcOauthToken = ((StartNfcComponentResponse) update.response).getData().getOauthToken();
                    handleState(this.sessionState);
                    break;
                case NFC_MRZ_SCANNING:
                case NFC_DATA_VERIFICATION:
                    // Removal happens only when the landing screen is actually present, for
                    // example when a scan was started directly without it.
                    if (NfcLandingFragment.findInstance(this) != null) {
                        FragmentNavigator.removeFragment(this, NfcLandingFragment.class);
                    }
                    handleState(this.sessionState);
                    break;
                case GENERATE_OAUTH_TOKEN:
                    // This token, not the one from START_NFC_COMPONENT, is what the NFC scan's
                    // ReadID configuration is given.
                    IdentSession.getInstance().generatedOauthToken = ((GenerateOauthTokenResponse) update.response).getData().getToken();
                    handleState(this.sessionState);
                    break;
                case BANKTRANSFER_START:
                    // The bank web view opens at the URL from the answer, passed under "uri". With
                    // no data nothing is added, and this case does not call handleState.
                    if (((BankTransferStartResponse) update.response).getData() != null) {
                        String webViewUrl = ((BankTransferStartResponse) update.response).getData().getWebViewUrl();
                        Bundle args = new Bundle();
                        args.putString("uri", webViewUrl);
                        FragmentNavigator.addFragment(this, BankTransferFragment.class, args);
                    }
                    break;
                case BANKTRANSFER_END: {
                    FragmentNavigator.removeFragment(this, BankTransferFragment.class);
                    // The landing screen is removed only when the session marks it as used.
                    if (IdentSession.getInstance().bankTransferLanding) {
                        FragmentNavigator.removeFragment(this, BankTransferLandingFragment.class);
                    }
                    handleState(this.sessionState);
                    break;
                }
                case ESIGNING_INPUT_MOBILE_NUMBER:
                    // An invalid number, or an answer without validNumber, shows an error and
                    // makes no state change, so the number screen stays.
                    if (Boolean.TRUE.equals(((EsigningInputMobileNumberResponse) update.response).getData().validNumber)) {
                        handleState(this.sessionState);
                        break;
                    }
                    // The override text is used when it exists; otherwise the English fallback is
                    // shown.
                    showErrorDialog(NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.alert.invalidPhoneNumber.message",
                            "Phone number not valid!"));
                    break;
                case ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS:
                    // Hides the SMS loader shown in onStateChanged and stops its timing, so the
                    // measured time covers only the wait for this answer.
                    this.loadingController.hide();
                    Analytics.stopTiming("TS_Sending SMS loader");
                    handleState(this.sessionState);
                    break;
                case ESIGNING_ENTER_OTP: {
                    // The code entry screen goes before the next state, so the submitted screen is
                    // not stacked above it.
                    FragmentNavigator.removeFragment(this, QesSignFragment.class);
                    handleState(this.sessionState);
                    break;
                }
                case ESIGNING_SIGNING_SUBMITTED:
                    handleState(this.sessionState);
                    break;
                case START_DOCUMENT_COMPONENT:
                    // Resets the loader before the capture screens of the document step appear.
                    this.loadingController.reset();
                    // documentTypeName is later passed to the capture screen by
                    // showCaptureFragment. The user input fields stay in the session until
                    // ADDITIONAL clears them.
                    this.documentTypeName = ((StartDocumentComponentResponse) update.response).getData().getDocumentType();
                    ((StartDocumentComponentResponse) update.response).getData().getWidthRatio();
                    ((StartDocumentComponentResponse) update.response).getData().getHeightRatio();
                    // These fields remain in the session through the capture step and are cleared
                    // when ADDITIONAL is answered.
                    this.identSession.userInputFields = ((StartDocumentComponentResponse) update.response).getData().getUserInputFields();
                    handleState(this.sessionState);
                    break;
                case ADDITIONAL: {
                    // Clears the fields stored at START_DOCUMENT_COMPONENT and removes the input
                    // screen, so the next ident does not show old fields.
                    this.identSession.userInputFields = null;
                    FragmentNavigator.removeFragment(this, UserInputFragment.class);
                    setCloseVisible(false);
                    handleState(this.sessionState);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Shows the screen for the state the server asked for and, for most states, posts that state
     * to the orchestrator. Several cases post nothing: the NFC, signing input and bank transfer
     * states wait for the user, and the face check posts later from a delayed continuation.
     */
    public void handleState(final SessionState requestedState) {
        Objects.toString(requestedState);
        // The capture host keeps its images under the state they are taken for.
        this.captureMonitor.sessionState = requestedState;
        // Each case handles a state that was just asked for; states not listed do nothing beyond
        // updating lastHandledState.
        switch (requestedState) {
            case FRONT_SEGMENTATION:
            case BACK_SEGMENTATION:
                // With manual OCR, the capture screen of type 0 is shown and nothing is posted;
                // the user's capture moves the flow on.
                if (PlatformSettings.getInstance().manualOcr) {
                    showCaptureFragment(requestedState, 0);
                    break;
                }
                // Unlike isStateChanged, this compares requestedState itself with the last handled
                // state, so a repeated segmentation state posts again without a new screen.
                if (requestedState != this.lastHandledState) {
                    showDocumentFragment(requestedState, 11, this.documentType);
                }
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FRONT_MANUAL_CLASSIFICATION: {
                // Shows the ID selection over the current screen. add, not replace, keeps what is
                // underneath, and the back stack entry lets back remove it.
                setLoadingVisible(false);
                Map<String, DocumentOption> options = this.documentOptions;
                FragmentManager fragmentMgr = getSupportFragmentManager();
                FragmentTransaction tx = fragmentMgr.beginTransaction();
                Fragment frag = new IdSelectionFragment();
                Bundle args = new Bundle();
                // The options do not go into the Bundle directly; encode gives a long that the
                // fragment receives under "document_option_data".
                args.putLong("document_option_data", IdSelectionFragment.documentOptionsHolder.encode(options));
                frag.setArguments(args);
                BundleEncoder optionsHolder = IdSelectionFragment.documentOptionsHolder;
                tx.add(R.id.activity_idnow_root, frag, IdSelectionFragment.class.getName());
                tx.addToBackStack(null);
                tx.commit();
                break;
            }
            case FRONT_OCR:
            case BACK_OCR:
                // The instruction screen is shown only for a fresh state without manual OCR. In
                // every other case type 11 is still recorded, which the OCR failure path checks
                // before hiding the loader.
                if (isStateChanged() && !PlatformSettings.getInstance().manualOcr) {
                    showDocumentFragment(requestedState, 11, this.documentType);
                } else {
                    this.nextFragmentType = 11;
                }
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            // The OCR and security feature instructions.
            case SHOW_FRONT_OCR_INSTRUCTION:
            case SHOW_BACK_OCR_INSTRUCTION:
                // Both OCR instructions use the document camera mode; frames are captured only in
                // manual OCR mode.
                showOcrInstruction();
                if (PlatformSettings.getInstance().manualOcr) {
                    useDocumentCamera(true);
                    break;
                }
                useDocumentCamera(false);
                break;
            case SHOW_FRONT_SECURITY_INSTRUCTION:
                // Document mode with capturing off. showOcrInstruction adds the screen only when
                // the state is new.
                useDocumentCamera(false);
                showOcrInstruction();
                break;
            case OCR_CONFIRMATION: {
                List<OcrResult> results = this.ocrResults;
                BundleEncoder resultCache = OcrResultFragment.resultCache;
                Bundle args = new Bundle();
                // The OCR results stored by the OCR answer are encoded to a long and passed under
                // "ocr_result_data_key".
                args.putLong("ocr_result_data_key", OcrResultFragment.resultCache.encode(results));
                FragmentNavigator.addFragment(this, OcrResultFragment.class, args);
                break;
            }
            case FACE_COMPARISON:
                // Switches to the selfie camera mode without capturing and hides the close button
                // while the comparison runs.
                useSelfieCamera(false);
                setCloseVisible(false);
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FACE_FRONTAL_IMAGE_VERIFICATION: {
                // The face checks take their images from the selfie camera's frames (capturing
                // off: the frames go to the orchestrator's queue, which the step takes from).
                useSelfieCamera(false);
                int defaultDelay = 3000;
                RelativeLayout layout = this.rootLayout;
                Runnable continuation = new Runnable() {
                    @Override
                    public void run() {
                        // requestedState is final and captured here, so the continuation posts
                        // this state even if another state has been handled by the time it runs.
                        IDnowOrchestrator.getInstance().postMessage(new StateContinuation(requestedState, false));
                    }
                };
                // The continuation is scheduled on every entry, even when no screen changed. The
                // delay is faceComparisonFirstImageDelay, or 3000 ms when that is unset.
                Integer livenessDelay = PlatformSettings.getInstance().faceComparisonFirstImageDelay;
                layout.postDelayed(continuation, livenessDelay != null ? livenessDelay.intValue() : defaultDelay);
                break;
            }
            case FACE_LOOKLEFT_IMAGE_VERIFICATION:
            case FACE_LOOKRIGHT_IMAGE_VERIFICATION:
                // Marks when the look check starts; handleUpdate uses this time to keep the result
                // up for at least 3000 ms.
                this.lastTimestamp = System.currentTimeMillis();
                useSelfieCamera(false);
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case PROCESSING_DATA:
                // The torch goes off and capture is reset before results are sent. The timestamp
                // taken here is read in the FINISHED case.
                setCameraActive(false);
                stopCapture();
                this.finishTimestamp = System.currentTimeMillis();
                // The sending text is set only outside a signing flow; signing flows keep the
                // loader text they already have.
                if (TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                    this.loadingController.setMessage("idnow.platform.sendingResults.header", "", "idnow.platform.FinishIdent.sendingResult", "");
                }
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FINISHED:
                // The network callback is dropped here. With a signing flow, nothing else happens
                // in this case apart from the log line.
                unregisterNetworkCallback();
                if (TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                    DelayedResult delayed = new DelayedResult(new DelayCallback() {
                        @Override
                        public void onDelayFinished() {
                            FragmentNavigator.addFragment(IDnowActivity.this, FinishFragment.class, null);
                        }
                    });
                    long finishedAt = this.finishTimestamp;
                    // Controllers are released before the wait, so no further messages are
                    // processed while the finish screen is pending.
                    IDnowOrchestrator.getInstance().releaseControllers();
                    delayed.delayMs = PlatformSettings.getInstance().ratingWaitingTime;
                    long elapsed = System.currentTimeMillis() - finishedAt;
                    // The loader is kept up for at least 3000 ms after PROCESSING_DATA began. For
                    // example, 1000 ms gone starts an ActionCountdown of 2000 ms with 1000 ms
                    // ticks, while 3000 ms or more delivers the result at once.
                    if (elapsed < 3000L) {
                        new ActionCountdown(delayed, 3000L - elapsed, 1000L, 2).start();
                    } else {
                        delayed.deliver();
                    }
                }
                Analytics.logEvent("Ident finshed");
                break;
            case START_NFC_COMPONENT:
            case GENERATE_OAUTH_TOKEN:
            case BANKTRANSFER_END:
                // These states have no screen of their own; only the state is posted.
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case NFC_MRZ_SCANNING:
            case NFC_DATA_VERIFICATION:
                // showNfcLanding either shows the landing screen or, once the MRZ has been
                // scanned, starts the NFC scan directly.
                showNfcLanding();
                break;
            case BANKTRANSFER_START: {
                FragmentNavigator.addFragment(this, BankTransferLandingFragment.class, null);
                break;
            }
            case ESIGNING_INPUT_MOBILE_NUMBER: {
                FragmentNavigator.addFragment(this, ConfirmNumberFragment.class, null);
                break;
            }
            case ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS: {
                // The number screen goes when the signing data come (the state before this one
                // in another version, which this SessionState has no name for).
                FragmentNavigator.removeFragment(this, ConfirmNumberFragment.class);
                FragmentNavigator.addFragment(this, SigningDataFragment.class, null);
                break;
            }
            case ESIGNING_ENTER_OTP: {
                FragmentNavigator.addFragment(this, QesSignFragment.class, null);
                break;
            }
            case ESIGNING_SIGNING_SUBMITTED: {
                FragmentNavigator.addFragment(this, SigningSubmittedFragment.class, null);
                // The submitted screen is added and the state posted together, so the screen is
                // visible while the answer is awaited.
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            }
            case START_DOCUMENT_COMPONENT:
                // The loader appears first, and the state is posted 1000 ms later from the loading
                // layout's queue with the captured requestedState.
                this.loadingController.show(this);
                this.complexLoadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                    }
                }, 1000L);
                break;
            case ADDITIONAL:
                setCloseVisible(false);
                // The input screen slides in only when the state is new; a repeated ADDITIONAL
                // answer keeps the screen that is already up.
                if (isStateChanged()) {
                    FragmentNavigator.addFragment(this, R.id.activity_idnow_root, UserInputFragment.class, null, true, R.anim.slide_in_right, R.anim.no_change);
                }
                break;
            default:
                break;
        }
        // Runs after the switch, so every isStateChanged call inside the cases still sees the
        // previous state.
        this.lastHandledState = requestedState;
    }

    /**
     * Runs once camera access is granted, from onCreate or onRequestPermissionsResult. The loading
     * views and the LoadingController are made before startIdent, which shows the loader. The
     * CaptureMonitor is created after startIdent, and the orchestrator's tracker is pointed at its
     * frame info.
     */
    public final void initViews() {
        setContentView(R.layout.idnow_activity);
        this.networkCallback = new NetworkCallbackImpl(this);
        this.identSession = IdentSession.getInstance();
        // Each new ident starts with NFC chip support off; only a ReadID MRZ result reporting a
        // supported chip sets it.
        this.identSession.nfcChipSupported = false;
        this.orchestrator = IDnowOrchestrator.getInstance();
        this.rootLayout = (RelativeLayout) findViewById(R.id.activity_idnow_root);
        this.videoRenderer = (IDnowVideoRenderer) findViewById(R.id.realtime_video);
        this.idCardBorder = (IDnowIDCardBorder) findViewById(R.id.idcard_border);
        this.idCardBorder.setOnClickListener(null);
        this.closeButton = (LottieAnimationView) findViewById(R.id.idnow_close_button);
        this.loadingLayout = (ConstraintLayout) findViewById(R.id.idnow_loading_layout);
        this.loadingLayout.setBackgroundColor(getResources().getColor(R.color.idnow_loading_background));
        this.loadingImage = (LottieAnimationView) findViewById(R.id.image_loading);
        this.complexLoadingLayout = (ConstraintLayout) findViewById(R.id.idnow_complex_loading_layout);
        this.loadingTitle = (TextView) findViewById(R.id.complex_loading_title);
        IDnowCommonUtils.applyTypeface(this, this.loadingTitle, "bold");
        this.loadingDescription = (TextView) findViewById(R.id.complex_loading_description);
        LottieAnimationView complexImage = (LottieAnimationView) findViewById(R.id.complex_loading_image);
        // The LoadingController wraps both the simple and the complex loading layouts; its show,
        // hide, reset and setMessage calls drive them.
        this.loadingController = new LoadingController(this.loadingLayout, this.loadingImage, this.complexLoadingLayout, complexImage, this.loadingTitle, this.loadingDescription);
        this.fragmentRouter = new FragmentRouter(this);
        this.closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        FragmentNavigator.playAnimation(this.closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(this.closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button opens the abort confirmation; onAttachFragment gives that
                // dialog its result callback.
                AbortConfirmationFragment.show(IDnowActivity.this);
            }
        });
        startIdent();
        // The monitor shares the orchestrator's state object, whose frame lists startIdent clears.
        this.captureMonitor = new CaptureMonitor(this, this.videoRenderer, IDnowOrchestrator.getInstance().state);
        this.captureMonitor.activityListener = this;
        // Until the ident enters a state, the capture's images are kept under NONE (which sends nothing).
        this.captureMonitor.sessionState = SessionState.NONE;
        IDnowOrchestrator.getInstance().tracker = this.captureMonitor.frameInfo;
        // Touches on the preview and on the border both reach onTouch, which focuses the camera.
        this.videoRenderer.setOnTouchListener(this);
        this.idCardBorder.setOnTouchListener(this);
        IDnowCommonUtils.applyTypeface(this, this.loadingDescription, "regular");
    }

    /**
     * Replaces the root content with a capture screen and adds a back stack entry.
     * documentTypeName comes from the START_DOCUMENT_COMPONENT answer and may be null for other
     * states.
     */
    public final void showCaptureFragment(SessionState sessionState, int fragmentType) {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction tx = fragmentMgr.beginTransaction();
        Bundle args = new Bundle();
        args.putString("document_type", this.documentTypeName);
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        args.putSerializable("id_document_type", this.documentType);
        Fragment frag = new DocumentCaptureFragment();
        frag.setArguments(args);
        tx.replace(R.id.activity_idnow_root, frag, DocumentCaptureFragment.class.getName());
        tx.addToBackStack(null);
        tx.commit();
    }

    /** The instruction's start: the capture screen of the same state. */
    public void startCapture(SessionState state) {
        // Uses the capture type defined by the capture fragment, not a fixed number.
        showCaptureFragment(state, DocumentCaptureFragment.CAPTURE_FRAGMENT_TYPE);
    }

    /**
     * The capture button's shot: the picture the camera preview shows, kept as the image of the
     * state the ident is in, then the preview screen of that state, whose continue sends it.
     */
    public void captureImage() {
        Bitmap still = this.videoRenderer.getBitmap();
        // With no frame from the renderer, the button does nothing and the screen stays.
        if (still == null) {
            return;
        }
        Integer quality = PlatformSettings.getInstance().imageQuality;
        // Quality comes from the settings; when unset it is 100. The JPEG is stored under
        // sessionState, the state the ident is in.
        IdentSession.getInstance().setImage(this.sessionState, app.core.FrameConverter.compressToJpeg(still, quality == null ? 100 : quality));
        showCaptureFragment(this.sessionState, 1);
    }

    /**
     * Switches capture to mode "0" with the given setting. When the mode is already "0" and
     * capturing already matches, nothing is reset, so calling it again is harmless.
     */
    public final void useDocumentCamera(boolean enabled) {
        this.captureEnabled = enabled;
        CaptureMonitor monitor = this.captureMonitor;
        if (!(monitor.frameInfo.captureMode.equals("0") && monitor.capturing == enabled)) {
            monitor.reset();
            monitor.frameInfo.captureMode = "0";
            monitor.setCapturing(enabled);
        }
    }

    public final void useSelfieCamera(boolean enabled) {
        // captureEnabled is recorded even when nothing changes, so onResume applies the last
        // requested setting.
        this.captureEnabled = enabled;
        CaptureMonitor monitor = this.captureMonitor;
        if (!(monitor.frameInfo.captureMode.equals("1") && monitor.capturing == enabled)) {
            monitor.reset();
            monitor.frameInfo.captureMode = "1";
            monitor.setCapturing(enabled);
        }
        // Entering the selfie camera also clears the loading flag.
        setLoadingVisible(false);
    }

    public final void stopCapture() {
        CaptureMonitor monitor = this.captureMonitor;
        // The monitor exists only after initViews, and onStop can run earlier, for example while
        // the camera permission dialog is up.
        if (monitor != null) {
            monitor.reset();
        }
    }

    /**
     * The camera's torch: on is skipped when it is already lit, while off is always sent. A
     * missing camera is ignored.
     */
    public void setCameraActive(boolean active) {
        if (active) {
            CaptureMonitor monitor = this.captureMonitor;
            CameraBase camera = monitor.captureStrategy;
            // Turning on is skipped when no camera is open or the torch is already lit.
            if (camera != null && !camera.isFlashEnabled()) {
                monitor.captureStrategy.turnOnFlash();
            }
        } else {
            CameraBase camera = this.captureMonitor.captureStrategy;
            if (camera != null) {
                camera.turnOffFlash();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On devices whose manufacturer name contains "Sony" the touch is taken without focusing.
        if (Build.MANUFACTURER.contains("Sony")) {
            return true;
        }
        // Only action 0 focuses; every other action is consumed without effect.
        if (event.getAction() == 0) {
            FragmentRouter router = this.fragmentRouter;
            // The instruction screen's overlay takes priority; the capture screen's overlay is
            // used only when no visible instruction screen is found.
            IDnowLNInstructionFragment instruction = IDnowLNInstructionFragment.findInstance(router.activity);
            RectF captureRect;
            if (instruction != null && instruction.isVisible()) {
                captureRect = instruction.getOverlayRect();
            } else {
                DocumentCaptureFragment captureFrag = DocumentCaptureFragment.find(router.activity);
                if (captureFrag != null && captureFrag.isVisible()) {
                    captureRect = captureFrag.computeOverlayRect();
                } else {
                    captureRect = null;
                }
            }
            if (captureRect != null && this.captureMonitor.captureStrategy != null) {
                // The float overlay is truncated to whole pixels for the focus call.
                Rect rect = new Rect((int) captureRect.left, (int) captureRect.top, (int) captureRect.right, (int) captureRect.bottom);
                this.captureMonitor.captureStrategy.focusAt(this.videoRenderer, event, rect);
            }
        }
        // Always true, so the views under the preview never receive the touch.
        return true;
    }

    /**
     * Reuses or creates the shared WebSocketClient and starts the service controller thread before
     * connecting.
     */
    public void startIdent() {
        // The loader covers the screen until the first answer resets it.
        this.loadingController.show(this);
        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
        // No image captured in a previous run remains.
        IdentSession.getInstance().clearImages();
        OrchestratorState captureState = instance.state;
        // Each frame list is cleared under its own lock, so a capture thread adding frames never
        // sees a half-cleared list.
        synchronized (captureState.frameLock) {
            captureState.frames.frames.clear();
        }
        synchronized (captureState.auxFrameLock) {
            captureState.auxFrames.frames.clear();
        }
        // A client is set up only when the orchestrator has none. The shared WebSocketClient is
        // reused when it exists, and only its token is updated when the qesId differs.
        if (instance.frontendController == null) {
            String token = instance.qesId;
            WebSocketClient existingClient = WebSocketClient.instance;
            if (existingClient == null) {
                WebSocketClient.instance = new WebSocketClient(token);
            } else if (!Objects.equals(token, existingClient.token)) {
                WebSocketClient.instance.updateToken(token);
            }
            instance.frontendController = WebSocketClient.instance;
        }
        // The session's answers are handed to the ident screen: it is set before the connection
        // opens, so the first answer finds it.
        IDnowOrchestrator.getInstance().identActivity = this;
        // A session that ended without its release still has its answer thread: it ends here.
        if (instance.serviceController != null) {
            instance.serviceController.stop();
        }
        instance.serviceController = new ServiceController(instance.frontendController);
        // The answer loop runs on its own thread at priority 10, Java's highest thread priority.
        Thread thread = new Thread(instance.serviceController, "SERVICE_CONTROLLER_THREAD");
        thread.setPriority(10);
        thread.start();
        SocketClient client = IDnowOrchestrator.getInstance().frontendController;
        this.socketClient = client;
        if (client != null) {
            // The connection error callback switches to the main thread with runOnUiThread before
            // showing the no-connection dialog, whatever thread calls it.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    IDnowActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IDnowActivity activity = IDnowActivity.this;
                            activity.showErrorDialog(activity.getResources().getString(R.string.idnow_platform_error_noConnection));
                        }
                    });
                }
            };
            ((WebSocketClient) client).connectionErrorCallback = runnable;
        } else {
            // Without a client only an error is logged.
            Analytics.logError("Ident Start Failure", "could not get webSocketClient instance");
        }
        ((WebSocketClient) instance.frontendController).connect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initialize(this);
        Analytics.configure(this);
        // The guard and the handler are created whatever the permission outcome, and before
        // initViews starts the session, whose answers come to the handler.
        this.transitionGuard = new AtomicBoolean();
        // Bound to the main looper, so handleUpdate and every screen change it makes run on the UI
        // thread whichever thread sends the message.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Message 1 carries a StateUpdate. Message 2 carries an error text, as sent by
                // reportReadIdFailure. Other codes are ignored.
                if (what != 1) {
                    if (what == 2) {
                        String content = (String) msg.obj;
                        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
                        // Ends the ident with an ERROR result carrying the message text, using the
                        // same order as cancelIdent: release, notify, clear identActivity, finish.
                        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.ERROR, content);
                        instance.releaseControllers();
                        instance.resultListener.onIdentResult(result);
                        instance.identActivity = null;
                        IDnowActivity.this.finish();
                    }
                } else {
                    // The update is kept in pendingUpdate, so it can be replayed after an error
                    // screen has been dismissed.
                    IDnowActivity.this.pendingUpdate = (StateUpdate) msg.obj;
                    // A next state of NONE leaves sessionState and currentState untouched.
                    // handleUpdate then ignores this update.
                    if (IDnowActivity.this.pendingUpdate.response.getNextState() != SessionState.NONE) {
                        IDnowActivity iDnowActivity = IDnowActivity.this;
                        iDnowActivity.sessionState = iDnowActivity.pendingUpdate.response.getNextState();
                        IDnowActivity iDnowActivity2 = IDnowActivity.this;
                        iDnowActivity2.currentState = iDnowActivity2.pendingUpdate.previousState;
                    }
                    // While messages are blocked, nothing is handled and the update waits in
                    // pendingUpdate.
                    if (!IDnowActivity.this.messagesBlocked) {
                        IDnowActivity activity2 = IDnowActivity.this;
                        activity2.handleUpdate(activity2.pendingUpdate);
                    }
                }
            }
        };
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 there are no runtime permissions, so the views start at once. Otherwise
        // they wait for onRequestPermissionsResult when the camera is not yet granted.
        if (sdkInt < 23 || checkSelfPermission("android.permission.CAMERA") == 0) {
            initViews();
        } else {
            Analytics.logEvent("Camera Access Request shown");
            if (sdkInt >= 23) {
                // Request code 0 is not checked in onRequestPermissionsResult; only the CAMERA
                // entry is looked at.
                requestPermissions(new String[]{"android.permission.CAMERA"}, 0);
            }
        }
        ThemeColors.applyStatusBar(this);
        // The idle timer is created for every start. onStop arms it and onResume reads it.
        this.idleTimer = new IdleTimer(new IdleListener() {});
        // Capture defaults to on.
        this.captureEnabled = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean cameraGranted = false;
        // The loop stops at the first CAMERA entry, and only a grant value of 0 counts. An empty
        // result, as when the request is interrupted, falls into the cancel path.
        if (permissions != null && permissions.length > 0) {
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].contentEquals("android.permission.CAMERA")) {
                    int granted = grantResults[index];
                    if (grantResults[index] == 0) {
                        cameraGranted = true;
                    }
                    break;
                }
            }
        }
        if (cameraGranted) {
            Analytics.logEvent("Camera Access - OK");
            initViews();
        } else {
            Analytics.logEvent("Camera Access - Cancel Button");
            // A denied camera ends the ident as CANCELLED with an empty message.
            IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
            IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
            instance.releaseControllers();
            instance.resultListener.onIdentResult(result);
            instance.identActivity = null;
            finish();
        }
    }

    public static void abortIdent(IDnowActivity activity) {
        // With a socket, the abort goes to the server with a fresh request id and the session
        // token. A 500 ms ActionCountdown with 1000 ms ticks is kept in abortTimer so onDestroy
        // can cancel it.
        SocketClient client = activity.socketClient;
        if (client != null) {
            WebSocketClient webSocketClient = (WebSocketClient) client;
            Thread.currentThread().getId();
            webSocketClient.send(RequestFactory.createAbortRequest(webSocketClient.nextRequestId(), webSocketClient.token), null);
            (activity.abortTimer = new ActionCountdown(activity, 500L, 1000L, 1)).start();
        } else {
            // Without a socket there is no one to tell, so the ident is stopped and cancelled
            // locally.
            IDnowOrchestrator.getInstance().stopIdent();
            activity.cancelIdent();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Listeners are attached each time a fragment attaches, so fragments the system recreates
        // are wired again too.
        if (fragment instanceof UserInputFragment) {
            ((UserInputFragment) fragment).listener = new ActivityCallback();
        } else if (fragment instanceof AbortConfirmationFragment) {
            ((AbortConfirmationFragment) fragment).callback = new AbortConfirmationFragment.ResultCallback() {
                @Override
                public void onResult(Boolean abort) {
                    IDnowActivity activity = IDnowActivity.this;
                    int requestCode = IDnowActivity.NO_REQUEST_CODE;
                    String tag = AbortConfirmationFragment.TAG;
                    FragmentNavigator.removeFragment(activity, AbortConfirmationFragment.class);
                    // Only a confirmed abort goes on to abortIdent; declining just removes the
                    // dialog.
                    if (abort) {
                        IDnowActivity.abortIdent(IDnowActivity.this);
                    }
                }
            };
        } else if (fragment instanceof AbortReasonFragment) {
            ((AbortReasonFragment) fragment).listener = new AbortReasonFragment.FeedbackListener() {
                @Override
                public void onAbortConfirmed() {
                    IDnowActivity.abortIdent(IDnowActivity.this);
                }
            };
        }
    }

    @Override
    public void onDestroy() {
        // Timers are cancelled before the camera and socket are released, so none of them fires on
        // a destroyed activity.
        FontLoader.reset();
        releaseResources();
        IdleTimer timer = this.idleTimer;
        CountDownTimer countdown = timer.countdown;
        if (countdown != null) {
            countdown.cancel();
            timer.countdown = null;
        }
        CountDownTimer countDownTimer = this.abortTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CaptureMonitor monitor = this.captureMonitor;
        if (monitor != null) {
            CameraBase camera = monitor.captureStrategy;
            // The torch goes off and the camera closes.
            if (camera != null) {
                // The torch is turned off and capture reset only when a camera strategy exists.
                setCameraActive(false);
                stopCapture();
            }
        }
        SocketClient client = this.socketClient;
        if (client != null) {
            ((WebSocketClient) client).close();
            this.socketClient = null;
        }
        Analytics.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The network callback and the sensor listener are released here and registered again in
        // onResume.
        unregisterNetworkCallback();
        CaptureMonitor monitor = this.captureMonitor;
        if (monitor != null) {
            monitor.sensorManager.unregisterListener(monitor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerNetworkCallback();
        // This cancels the background countdown started in onStop. After at least
        // sessionTimeout away (30000 ms when unset), the idle screen is added. For example, 45
        // s away gives 45000 >= 30000.
        IdleTimer timer = this.idleTimer;
        CountDownTimer countdown = timer.countdown;
        if (countdown != null) {
            countdown.cancel();
            timer.countdown = null;
        }
        if (timer.pending) {
            timer.pending = false;
            long elapsed = System.currentTimeMillis() - timer.startTime;
            Integer timeout = PlatformSettings.getInstance().sessionTimeout;
            if (elapsed >= (timeout == null ? 30000 : timeout.intValue())) {
                FragmentNavigator.addFragment(this, WarningPopupFragment.class, null);
            }
        }
        // Shows the no-connection dialog whenever the screen returns without a network.
        if (!IDnowCommonUtils.isNetworkConnected(this)) {
            showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
        }
        CaptureMonitor monitor = this.captureMonitor;
        if (monitor != null) {
            // Capture resumes with the setting last recorded by useDocumentCamera or
            // useSelfieCamera.
            monitor.setCapturing(this.captureEnabled);
            SensorManager sensorManager = monitor.sensorManager;
            sensorManager.registerListener(monitor, sensorManager.getDefaultSensor(1), 3);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While a ReadID scan is in front, leaving does not count as idle time.
        if (!this.readIdActive) {
            IdleTimer timer = this.idleTimer;
            timer.pending = true;
            timer.startTime = System.currentTimeMillis();
            Integer timeout = PlatformSettings.getInstance().sessionTimeout;
            // The countdown runs for sessionTimeout ms, or 30000 ms when unset, ticking every 1000
            // ms; onResume cancels it and compares the time spent away.
            CountDownTimer countdown = new IdleCountdown(timer, timeout == null ? 30000 : timeout.intValue(), 1000L);
            timer.countdown = countdown;
            countdown.start();
        }
        Analytics.endSession();
        // Capture is reset on every stop, so the camera is not held while the screen is hidden.
        stopCapture();
    }

    @Override
    public void onBackPressed() {
        // Once the ident has finished, back does nothing.
        if (this.sessionState == SessionState.FINISHED) {
            return;
        }
        Fragment abortFragment = AbortReasonFragment.findInstance(this);
        if (abortFragment != null && abortFragment.isVisible()) {
            // A visible abort reason screen is closed by back only when a reason is not mandatory;
            // otherwise back is consumed.
            if (!PlatformSettings.getInstance().abortReasonMandatory) {
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);
            }
            return;
        }
        // The web view is looked up by the tag addFragment gives it, its class name.
        Fragment webView = (WebViewFragment) getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName());
        if (webView != null && webView.isVisible()) {
            FragmentNavigator.removeFragment(this, WebViewFragment.class);
            return;
        }
        // Any other back press asks whether to abort instead of leaving the screen.
        AbortConfirmationFragment.show(this);
    }


    // ---- The instruction screen: IDnowLNInstructionFragment and its flashlight ----

    /** The corners of the card cutout the instruction screen drew, for the capture's request. */
    public static class OcrData {
        public Corners corners;
    }

    public final OcrData ocrData = new OcrData();
    // The torch the instruction screen's flashlight asked for last.
    public boolean flashLightOn;

    public final void showDocumentFragment(SessionState sessionState, int fragmentType, DocumentType documentType) {
        // The type is recorded before the transaction, so the OCR failure path and
        // resetInstruction see it even before the fragment is created.
        this.nextFragmentType = fragmentType;
        setCloseVisible(false);
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction tx = fragmentMgr.beginTransaction();
        // The instruction screen gets both the state to show (session_state) and the state whose
        // answer led here (current_state).
        SessionState stateArg = this.currentState;
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        args.putSerializable("current_state", stateArg);
        args.putSerializable("document_type", documentType);
        Fragment frag = new IDnowLNInstructionFragment();
        frag.setArguments(args);
        tx.replace(R.id.activity_idnow_root, frag, IDnowLNInstructionFragment.class.getName());
        tx.addToBackStack(null);
        tx.commit();
    }

    public final void resetInstruction() {
        this.instructionShown = false;
        // Only the type 3 step from showInstructionStep is removed; other instruction screens
        // stay.
        if (this.nextFragmentType == 3) {
            FragmentNavigator.removeFragment(this, IDnowLNInstructionFragment.class);
        }
    }

    /**
     * Shows the instruction step with type 3 only once. The border hides and the torch goes off
     * (setCameraActive's) until resetInstruction clears the flag.
     */
    public final void showInstructionStep() {
        if (!this.instructionShown) {
            this.instructionShown = true;
            showDocumentFragment(this.sessionState, 3, this.documentType);
            this.idCardBorder.setVisibility(View.GONE);
            CameraBase camera = this.captureMonitor.captureStrategy;
            if (camera != null) {
                camera.turnOffFlash();
            }
        }
    }

    public final void showOcrInstruction() {
        if (isStateChanged()) {
            SessionState state = this.sessionState;
            // The front instruction always resets the document type to IDCARD; the back
            // instruction keeps the type already set.
            if (state == SessionState.SHOW_FRONT_OCR_INSTRUCTION) {
                this.documentType = DocumentType.IDCARD;
            }
            showDocumentFragment(state, 10, this.documentType);
        }
    }

    /** The instruction screen's flashlight was switched: the camera's torch follows. */
    public void setFlashLightOn(boolean on) {
        this.flashLightOn = on;
        setCameraActive(on);
    }


    /** Receives the ReadID tracker calls made through a dynamic proxy. */
    protected class TrackEventHandler implements InvocationHandler {
        protected TrackEventHandler() {
        }

        @Override // java.lang.reflect.InvocationHandler
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every tracker call returns null, so tracking calls from ReadID have no effect here.
            return null;
        }
    }

    public final Object createReadIdConfiguration(String oauthToken) {
        try {
            // The ReadID configuration is built only by reflection. The base URL, instruction
            // display, OAuth token, background timeout and a proxy tracker are set on a new
            // Configuration object.
            Class<?> configClass = Class.forName("com.readid.core.configuration.Configuration");
            Object configObj = configClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            configClass.getMethod("setBaseUrl", String.class).invoke(configObj, FragmentNavigator.readidBaseUrl);
            configClass.getMethod("setShowInstructionsEnabled", Boolean.TYPE).invoke(configObj, true);
            configClass.getMethod("setShowInstructionsAlwaysEnabled", Boolean.TYPE).invoke(configObj, true);
            configClass.getMethod("setOAuthToken", String.class).invoke(configObj, oauthToken);
            configClass.getMethod("setBackgroundTimeout", Long.TYPE).invoke(configObj, 1);
            Class trackerClass = Class.forName("com.readid.core.events.ReadIDTracker");
            InvocationHandler handler = new TrackEventHandler();
            // A dynamic proxy satisfies the tracker interface without a compile-time dependency;
            // its calls go to TrackEventHandler.
            Object proxyObj = Proxy.newProxyInstance(trackerClass.getClassLoader(), new Class[]{trackerClass}, handler);
            configClass.getMethod("setReadIDTracker", trackerClass).invoke(configObj, proxyObj);
            return configObj;
        } catch (Exception ex) {
            ex.getMessage();
            return null;
        }
    }

    public final void configureReadIdResources() {
        try {
            // The resources configuration comes from a static ReadIDData method and is changed in
            // place with the theme colors.
            Object resources = Class.forName("com.readid.core.ReadIDData").getMethod("getResourcesConfiguration", new Class[0])
                    .invoke(null);
            Class<?> resourcesConfiguration = Class.forName("com.readid.core.configuration.ResourcesConfiguration");
            resourcesConfiguration.getMethod("setPrimaryButtonColor", Integer.class).invoke(resources, Integer.valueOf(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY)));
            resourcesConfiguration.getMethod("setProgressBarColor", Integer.class).invoke(resources, Integer.valueOf(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY)));
            resourcesConfiguration.getMethod("setTextColor", Integer.class).invoke(resources, Integer.valueOf(ThemeColors.getColor(ThemeColors.ColorKey.WHITE)));
            resourcesConfiguration.getMethod("setH2TextColor", Integer.class).invoke(resources, Integer.valueOf(ThemeColors.getColor(ThemeColors.ColorKey.WHITE)));
            resourcesConfiguration.getMethod("setHeaderColor", Integer.class).invoke(resources, Integer.valueOf(getResources().getColor(R.color.idnow_black)));
            resourcesConfiguration.getMethod("setBackgroundColor", Integer.class).invoke(resources, Integer.valueOf(getResources().getColor(R.color.idnow_black)));
            resourcesConfiguration.getMethod("setStatusBarColor", Integer.class).invoke(resources, Integer.valueOf(getResources().getColor(R.color.idnow_black)));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    public final void showNfcLanding() {
        SessionState state = this.sessionState;
        // Example: entering NFC_MRZ_SCANNING sets mrzScanned and adds the landing screen if none
        // is present. A later NFC_DATA_VERIFICATION then starts the NFC scan directly. After a
        // scan error clears mrzScanned, the landing screen is shown again.
        if (state == SessionState.NFC_MRZ_SCANNING) {
            this.mrzScanned = true;
        }
        if (state == SessionState.NFC_DATA_VERIFICATION && this.mrzScanned) {
            startNfcScan();
            return;
        }
        if (NfcLandingFragment.findInstance(this) == null) {
            Bundle args = new Bundle();
            args.putInt("fragment_type", 0);
            args.putSerializable("session_state", this.sessionState);
            FragmentNavigator.addFragment(this, NfcLandingFragment.class, args);
        }
    }

    // ReadID is optional and therefore only reached through reflection
    public final void startMrzScan() {
        // Set before launching, so onStop does not start the idle countdown for the trip into
        // ReadID.
        this.readIdActive = true;
        try {
            Class configClass = Class.forName("com.readid.core.configuration.MRZConfiguration");
            Object mrzConfig = configClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            configClass.getMethod("setManualInputEnabled", Boolean.TYPE).invoke(mrzConfig, false);
            Class resultModeClass = Class.forName("com.readid.core.configuration.MRZResultMode");
            Enum resultModeNone = Enum.valueOf(resultModeClass, "NONE");
            configClass.getMethod("setMRZResultMode", resultModeClass).invoke(mrzConfig, resultModeNone);
            Class configurationClass = Class.forName("com.readid.core.configuration.Configuration");
            // The MRZ scan uses the OAuth token from the START_NFC_COMPONENT answer.
            Object config = createReadIdConfiguration(IdentSession.getInstance().nfcOauthToken);
            configureReadIdResources();
            Class nfcConfigClass = Class.forName("com.readid.core.configuration.NFCConfiguration");
            Method createIntentMethod = Class.forName("com.readid.core.ReadID").getMethod("createIntent", Context.class, configurationClass, configClass, nfcConfigClass);
            // The NFC configuration is null, so only the MRZ step runs; request code 100 routes
            // the result to the MRZ branch of onActivityResult.
            Object intent = createIntentMethod.invoke(null, this, config, mrzConfig, null);
            startActivityForResult((Intent) intent, 100);
            overridePendingTransition(R.anim.readid_slide_in_right, R.anim.readid_slide_out_left);
        } catch (Exception ex) {
            ex.getMessage();
            reportReadIdFailure(ex);
        }
    }

    /** Ends the ident with an ERROR result through the handler when ReadID cannot be used. */
    private void reportReadIdFailure(Exception ex) {
        this.readIdActive = false;
        // Message 2 makes the handler end the ident with an ERROR result carrying the exception
        // text.
        this.handler.obtainMessage(2, ex.toString()).sendToTarget();
    }

    public final void startNfcScan() {
        this.readIdActive = true;
        Object accessKey;
        try {
            accessKey = IdentSession.getInstance().nfcAccessKey;
            // An access key from the MRZ result takes priority. Only when none exists and a
            // document number is known is a key built from the session's number, birthday and
            // expiry; otherwise the null key is passed on.
            if (accessKey == null && !TextUtils.isEmpty(IdentSession.getInstance().nfcDocumentNumber)) {
                Class<?> accessKeyClass = Class.forName("com.readid.core.results.ICAONFCAccessKey");
                Class documentTypeClass = Class.forName("com.readid.core.configuration.DocumentType");
                Constructor constructor = accessKeyClass.getConstructor(String.class, String.class, String.class, documentTypeClass);
                Object[] keyArgs = new Object[4];
                keyArgs[0] = IdentSession.getInstance().nfcDocumentNumber;
                keyArgs[1] = IdentSession.getInstance().nfcBirthday;
                keyArgs[2] = IdentSession.getInstance().nfcExpiryDate;
                String docType = IdentSession.getInstance().nfcDocumentType;
                Enum documentTypeEnum = null;
                try {
                    Class typeClass = Class.forName("com.readid.core.configuration.DocumentType");
                    // "PASSPORT" and "DRIVERS_LICENSE" map to the ReadID types of the same names;
                    // any other value becomes ID_CARD. A null type makes the switch throw, which
                    // the inner catch turns into a null type.
                    switch (docType) {
                        case "PASSPORT":
                            documentTypeEnum = Enum.valueOf(typeClass, "PASSPORT");
                            break;
                        case "DRIVERS_LICENSE":
                            documentTypeEnum = Enum.valueOf(typeClass, "DRIVERS_LICENSE");
                            break;
                        default:
                            documentTypeEnum = Enum.valueOf(typeClass, "ID_CARD");
                            break;
                    }
                } catch (Exception ex) {
                    // Without a usable document type the key is built without one
                }
                keyArgs[3] = documentTypeEnum;
                accessKey = constructor.newInstance(keyArgs);
            }
        } catch (Exception ex) {
            ex.getMessage();
            reportReadIdFailure(ex);
            return;
        }
        try {
            Class nfcConfigurationClass = Class.forName("com.readid.core.configuration.NFCConfiguration");
            Object nfcConfig = nfcConfigurationClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            nfcConfigurationClass.getMethod("setShowVerificationResultEnabled", Boolean.TYPE).invoke(nfcConfig, false);
            nfcConfigurationClass.getMethod("setShowSecurityResultEnabled", Boolean.TYPE).invoke(nfcConfig, false);
            nfcConfigurationClass.getMethod("setNFCAccessKey", Class.forName("com.readid.core.results.NFCAccessKey")).invoke(nfcConfig, accessKey);
            Class resultModeClass = Class.forName("com.readid.core.configuration.NFCResultMode");
            Enum resultModeNone = Enum.valueOf(resultModeClass, "NONE");
            nfcConfigurationClass.getMethod("setNFCResultMode", resultModeClass).invoke(nfcConfig, resultModeNone);
            nfcConfigurationClass.getMethod("setSkipButtonAttempts", Integer.TYPE).invoke(nfcConfig, -1);
            Class configurationClass = Class.forName("com.readid.core.configuration.Configuration");
            // The NFC scan uses the token from GENERATE_OAUTH_TOKEN, not the MRZ token.
            Object config = createReadIdConfiguration(IdentSession.getInstance().generatedOauthToken);
            configureReadIdResources();
            Class mrzConfigClass = Class.forName("com.readid.core.configuration.MRZConfiguration");
            Method createIntentMethod = Class.forName("com.readid.core.ReadID").getMethod("createIntent", Context.class, configurationClass, mrzConfigClass, nfcConfigurationClass);
            // The MRZ configuration is null, so only the NFC step runs; request code 101 routes
            // the result to the NFC branch.
            Object intent = createIntentMethod.invoke(null, this, config, null, nfcConfig);
            startActivityForResult((Intent) intent, 101);
            overridePendingTransition(R.anim.readid_slide_in_right, R.anim.readid_slide_out_left);
        } catch (Exception ex2) {
            ex2.getMessage();
            reportReadIdFailure(ex2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches clear readIdActive first, so idle tracking resumes even if reading the
        // result fails.
        if (requestCode == 100) {
            this.readIdActive = false;
            try {
                Class<?> readIDClass = Class.forName("com.readid.core.ReadID");
                if (resultCode == -1) {
                    Method getResultMethod = readIDClass.getMethod("getResult", Class.class, Intent.class);
                    Class mrzResultClass = Class.forName("com.readid.mrz.results.MRZResult");
                    Object mrzResult = getResultMethod.invoke(null, mrzResultClass, data);
                    if (mrzResult != null) {
                        // The NFC access key found by the MRZ scan is stored for startNfcScan,
                        // which then skips building its own.
                        Object nfcAccessKey = mrzResultClass.getMethod("getNfcAccessKey", new Class[0]).invoke(mrzResult, new Object[0]);
                        if (nfcAccessKey != null) {
                            IdentSession.getInstance().nfcAccessKey = nfcAccessKey;
                        }
                        Enum nfcChipSupported = (Enum) mrzResultClass.getMethod("getNFCChipSupport", new Class[0]).invoke(mrzResult, new Object[0]);
                        Class nfcChipSupportClass = Class.forName("com.readid.core.results.NFCChipSupport");
                        Enum supportedEnum = Enum.valueOf(nfcChipSupportClass, "SUPPORTED");
                        // Enum constants are singletons, so the identity comparison with the
                        // reflected SUPPORTED constant is enough.
                        if (nfcChipSupported != null && nfcChipSupported == supportedEnum) {
                            IdentSession.getInstance().nfcChipSupported = true;
                        }
                        Object mrzData = mrzResultClass.getMethod("getMRZData", new Class[0]).invoke(mrzResult, new Object[0]);
                        String fullMrz = mrzData == null ? null : (String) Class.forName("nl.innovalor.ocr.engine.mrz.MRZData").getMethod("toString", new Class[0]).invoke(mrzData, new Object[0]);
                        if (nfcChipSupported != null && mrzData != null) {
                            HashMap<String, Object> documentInfo = new HashMap<>();
                            documentInfo.put("FullMRZ", fullMrz);
                            documentInfo.put("NFCChipSupported", FragmentNavigator.enumName(nfcChipSupported));
                            Analytics.logEvent("ReadID MRZ Document Info");
                        }
                        // Posting the state moves the flow on only when an MRZ result was read;
                        // with no result nothing is posted.
                        IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(this.sessionState, null));
                    }
                } else if (((Map) readIDClass.getMethod("getErrors", new Class[0]).invoke(null, new Object[0])).isEmpty()) {
                    startMrzScan();
                } else {
                    this.mrzScanned = false;
                    showNfcLanding();
                }
                // ReadID data is cleared after each handled result, so the next scan starts empty.
                readIDClass.getMethod("clearAllData", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception ex) {
                ex.getMessage();
                reportReadIdFailure(ex);
            }
        } else if (requestCode == 101) {
            this.readIdActive = false;
            try {
                Class<?> readIDClass2 = Class.forName("com.readid.core.ReadID");
                if (resultCode == -1) {
                    Method getResultMethod2 = readIDClass2.getMethod("getResult", Class.class, Intent.class);
                    Class nfcResultClass = Class.forName("com.readid.nfc.results.NFCResult");
                    Object nfcResult = getResultMethod2.invoke(null, nfcResultClass, data);
                    if (nfcResult != null) {
                        Object readIDSession = nfcResultClass.getMethod("getReadIDSession", new Class[0]).invoke(nfcResult, new Object[0]);
                        if (readIDSession != null) {
                            String sessionId = (String) Class.forName("nl.innovalor.mrtd.model.ReadIDSession").getMethod("getSessionId", new Class[0]).invoke(readIDSession, new Object[0]);
                            // The ReadID session id is kept for the server, and the state is
                            // posted only when a session was returned.
                            IdentSession.getInstance().readIdSessionId = sessionId;
                            IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(this.sessionState, null));
                        }
                    }
                } else if (((Map) readIDClass2.getMethod("getErrors", new Class[0]).invoke(null, new Object[0])).isEmpty()) {
                    // As with the MRZ scan, a cancel without errors relaunches the NFC scan, and
                    // errors bring back the landing screen.
                    startNfcScan();
                } else {
                    this.mrzScanned = false;
                    showNfcLanding();
                }
                readIDClass2.getMethod("clearAllData", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception ex2) {
                ex2.getMessage();
                reportReadIdFailure(ex2);
            }
        }
    }
}
