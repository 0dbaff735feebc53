package de.valvidex.core.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
// (18 lines here stand in IDnowActivity.java, from: import android.os.Build;)
import com.jalvolia.zoom.sdk.ZoomCancelButtonCustomization;
import com.jalvolia.zoom.sdk.ZoomCustomization;
import com.jalvolia.zoom.sdk.ZoomFaceMapResultCallback;
import com.jalvolia.zoom.sdk.ZoomSDK;
import com.jalvolia.zoom.sdk.ZoomSessionActivity;
import com.jalvolia.zoom.sdk.ZoomSessionResult;
import com.jalvolia.zoom.sdk.ZoomSessionStatus;
import com.we.weshare.R;

import de.valvidex.ai.websocket.ClassificationResponse;
import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.FaceComparisonResponse;
import de.valvidex.ai.websocket.JalvoLiaLivenessResponse;
import de.valvidex.ai.websocket.LookLeftFaceImageVerificationResponse;
import de.valvidex.ai.websocket.LookRightFaceImageVerificationResponse;
import de.valvidex.ai.websocket.OcrResponse;
import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SecurityFeatureResponse;
import de.valvidex.ai.websocket.SecurityFeatureShowFrontInstructionResponse;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.additionalDocument.AddDocumentImageCaptureResponse;
import de.valvidex.ai.websocket.core.ConfirmMessage;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.ai.websocket.esigning.EsigningGetApprovalPhrasesResponse;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.capture.IDnowVideoRenderer;
import de.valvidex.core.processing.IDnowTracker;
import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.main.AbortReasonFragment;
import de.valvidex.core.ui.main.CountryListFragment;
import de.valvidex.core.ui.main.DocumentCaptureFragment;
import de.valvidex.core.ui.main.FaceInstructionFragment;
import de.valvidex.core.ui.main.JalvoLiaInstructionFragment;
import de.valvidex.core.ui.main.IDnowLNInstructionFragment;
import de.valvidex.core.ui.main.IntroFragment;
import de.valvidex.core.ui.main.ManualSelfieFragment;
import de.valvidex.core.ui.main.OcrResultFragment;
import de.valvidex.core.ui.main.QesIntroFragment;
import de.valvidex.core.ui.main.UserFeedbackImageFragment;
import de.valvidex.core.ui.main.WebViewFragment;
import de.valvidex.core.ui.views.IDnowIDCardBorder;
import de.valvidex.core.util.IDnowCommonUtils;
import de.valvidex.insights.Insights;

// (6 lines here stand in IDnowActivity.java, from: import java.util.List;)
import app.core.ActivityHolder;
import app.ActivityHooks;
import app.core.Analytics;
import app.core.AppBridge;
import app.core.BaseSessionHolder;
import app.core.BaseNetworkActivity;
import app.BundleEncoder;
import app.core.CameraBase;
import app.core.CaptureMonitor;
import app.DelayCallback;
import app.DelayedResult;
import app.DelayedRunnable;
import app.DelayedShowRunnable;
import app.JalvoLiaHelper;
import app.core.FontLoader;
import app.FrameConsumer;
import app.FrameProcessor;
import app.core.FragmentNavigator;
import app.FragmentRouter;
import app.PlatformSettings;
import app.IdentSession;
import app.LivenessRunnable;
import app.LoadingController;
import app.core.MessageDispatcher;
import app.core.MessageListener;
import app.core.NameOverrides;
import app.NetworkCallbackImpl;
import app.core.PendingMessage;
import app.ServiceController;
import app.SessionHandle;
import app.SocketClient;
import app.StateContinuation;
import app.StateRunnable;
import app.StateTransition;
import app.StateUpdate;
import app.core.StringBuilderFactory;
import app.core.ThemeAttrs;
import app.SessionController;
import app.TrackingListener;
import app.core.VariantHolder;
import app.WebSocketClient;
import app.ZoomConfig;
import app.ZoomInitCallback;

// The rest of IDnowActivity: the session flow and screens, whose types are not in the build yet.
// In IDnowActivity.java already: abortIdent, onRequestPermissionsResult, onBackPressed, and the
// parts of onCreate, initViews, startIdent, handleUpdate, handleState, onAttachFragment,
// onDestroy, onPause and onResume (the network callback) the ident runs on from START to FINISHED and on its abort (cases by the names of
// SessionState, where the numbers below are another version's ordinals); the statements below
// that name the capture (CaptureMonitor, CameraBase, IDnowTracker, FrameProcessor), the screens
// of ui/main not yet in the build, AppBridge, MessageDispatcher, the liveness SDK wait here with
// them (the NFC with ReadID, the bank transfer, the signing, the user input, the ID selection and
// the idle timer stand in IDnowActivity.java). Runs of lines that already stand in
// IDnowActivity.java are marked by a comment where they stood.
// (CaptureMonitor.CaptureListener of this declaration stands in IDnowActivity.java)
public class IDnowActivity extends BaseNetworkActivity implements ActivityHooks {
    public SessionHandle sessionHandle;
    public MessageDispatcher messageDispatcher;
    // (3 lines here stand in IDnowActivity.java, from: public IDnowVideoRenderer videoRenderer;)
    public TrackingListener trackingListener;
    // (2 lines here stand in IDnowActivity.java, from: public StateUpdate pendingUpdate;)
    public AppBridge appBridge;
    // (1 lines here stand in IDnowActivity.java, from: public FragmentRouter fragmentRouter;)
    public VariantHolder jalvoLiaHolder;


        // The JalvoLia state removes its instruction and is handled again. The NFC states launch
        // the ReadID scans. (onStateChanged with the NFC and signing branches stands in IDnowActivity.java.)
        if (currentSession == SessionState.JALVOLIA_LIVENESS) {
            FragmentNavigator.removeFragment(this, JalvoLiaInstructionFragment.class);
            handleState(this.sessionState);

    /**
     * Shows the manual selfie screen for the state with the close button hidden. The argument keys
     * must match those the fragment reads.
     */
    public final void showSelfieFragment(SessionState sessionState, int fragmentType) {
        setCloseVisible(false);
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction tx = fragmentMgr.beginTransaction();
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        Fragment frag = new ManualSelfieFragment();
        frag.setArguments(args);
        tx.replace(R.id.activity_idnow_root, frag, ManualSelfieFragment.class.getName());
        tx.addToBackStack(null);
        tx.commit();
    }

    // (21 lines here stand in IDnowActivity.java, from: /**  ... showDocumentFragment)

    /**
     * Reacts to the server's answer for currentState and usually moves on with
     * handleState(sessionState). It runs from the main-thread handler and from retryAfterError,
     * and touches views and fragments.
     */
    public final void handleUpdate(StateUpdate update) {
        if (update.response.getNextState() != SessionState.NONE) {
            Objects.toString(this.currentState);
            int ordinal = this.currentState.ordinal();
            boolean lookRight = false;
            // Cases are the ordinals of the state the server answered
            switch (ordinal) {
                case 1:
                    this.loadingController.reset();
                    handleState(this.sessionState);
                    break;
                case 2:
                case 7:
                case 9:
                case 10:
                case 13:
                // (2 lines here stand in IDnowActivity.java, from: case 31:)
                    handleState(this.sessionState);
                    break;
                case 3:
                    this.documentOptions = ((ClassificationResponse.Data) ((ClassificationResponse) update.response).getData()).getDocumentOptions();
                    handleState(this.sessionState);
                    break;
                case 6:
                case 12:
                    resetInstruction();
                    handleState(this.sessionState);
                    break;
                case 8:
                case 14:
                    // (4 lines here stand in IDnowActivity.java, from: // The camera stops before the OCR result is read.)
                    // (6 lines here stand in IDnowActivity.java, from: if (isStateChanged()) {)
                            // (7 lines here stand in IDnowActivity.java, from: if (PlatformSettings.getInstance().manualOcr) {)
                        // After a failed read, the loader hides only if type 11 was the last
                        // fragment type shown. Overlay and session are then reset, and handleState
                        // continues with the state the server sent.
                        if (this.nextFragmentType == 11) {
                            this.loadingController.hideLoading(this);
                        }
                        updateTrackingOverlay(false);
                        // (6 lines here stand in IDnowActivity.java, from: this.orchestrator.stopSession();)
                case 15: {
                    setLoadingVisible(false);
                    BundleEncoder resultCache = OcrResultFragment.resultCache;
                    FragmentNavigator.removeFragment(this, OcrResultFragment.class);
                    handleState(this.sessionState);
                    break;
                }
                case 17:
                case 34:
                case 35:
                case 39:
                    handleState(this.sessionState);
                    break;
                case 18:
                    // (9 lines here stand in IDnowActivity.java, from: // A positive face comparison keeps the capture screen up for at least)
                        this.appBridge.showVerificationResult(this.sessionState, NameOverrides.shortName("idnow.platform.facecomparison.v2.finished"), true, this.webViewMode);
                        break;
                    }
                    handleState(this.sessionState);
                    break;
                case 19:
                case 20: {
                    WebSocketResponse response = update.response;
                    boolean success;
                    // The checked look direction comes from the response class, not from the
                    // ordinal. Any other response type just moves on.
                    // (22 lines here stand in IDnowActivity.java, from: if (response instanceof LookLeftFaceImageVerificationResponse) {)
                        this.appBridge.showVerificationResult(this.sessionState, title, lookRight, true);
                        break;
                    }
                    handleState(this.sessionState);
                    break;
                }
                case 21:
                    // The loader stays on screen into PROCESSING_DATA. For any other next state it
                    // is hidden first.
                    if (this.sessionState != SessionState.PROCESSING_DATA) {
                        this.loadingController.hide();
                    }
                    handleState(this.sessionState);
                    break;
                case 22:
                case 23: {
                    // The threshold returns to 0.3 here, after handleState raised it to 0.5 for
                    // the security feature step.
                    this.captureMonitor.threshold = 0.3;
                    boolean instructionWasShown = this.instructionShown;
                    this.instructionShown = false;
                    setCameraActive(false);
                    this.securityFeatureActive = false;
                    boolean securityPassed = ((SecurityFeatureResponse) update.response).getData().getSecurity();
                    if (isStateChanged()) {
                        if (securityPassed) {
                            if (instructionWasShown) {
                                updateTrackingOverlay(false);
                                resetInstruction();
                                this.orchestrator.stopSession();
                                handleState(this.sessionState);
                            } else {
                                this.idCardBorder.setVisibility(8);
                                this.orchestrator.stopSession();
                                this.fragmentRouter.showCaptureResult(this.sessionState);
                            }
                        } else if (instructionWasShown) {
                            updateTrackingOverlay(false);
                            resetInstruction();
                            this.orchestrator.stopSession();
                            handleState(this.sessionState);
                        } else {
                            // A failed check shows the instruction step, releases the messenger
                            // and stops the session. DelayedShowRunnable then runs 5000 ms later.
                            updateTrackingOverlay(false);
                            showInstructionStep();
                            this.orchestrator.releaseMessenger();
                            this.orchestrator.stopSession();
                            this.rootLayout.postDelayed(new DelayedShowRunnable(this, 5), 5000L);
                        }
                    } else {
                        handleState(this.sessionState);
                    }
                    // The loading flag is cleared after every security feature answer, whatever
                    // the outcome.
                    setLoadingVisible(false);
                    break;
                }
                case 24:
                    // (7 lines here stand in IDnowActivity.java, from: // The loader stays on screen into FINISHED. For any other next state )
                case 27:
                    // Clearing livenessStarted lets a repeated JalvoLia state show its instruction
                    // screen again.
                    this.livenessStarted = false;
                    if (isStateChanged()) {
                        FragmentNavigator.removeFragment(this, JalvoLiaInstructionFragment.class);
                    }
                    handleState(this.sessionState);
                    break;
                case 28: {
                    // On success, the JalvoLia instruction screen is removed. With jalvoLiaReady set
                    // the holder is finalized, otherwise the flow advances directly. A JalvoLia
                    // activity result clears jalvoLiaReady, and only a completed session sets it
                    // again.
                    if (((JalvoLiaLivenessResponse) update.response).getData().getResult()) {
                        FragmentNavigator.removeFragment(this, JalvoLiaInstructionFragment.class);
                        if (this.jalvoLiaReady) {
                            this.jalvoLiaHolder.finalize();
                            break;
                        }
                        handleState(this.sessionState);
                        break;
                    }
                    // On failure, jalvoLiaReady is set again and the SDK retry is requested through
                    // the stored callback, if there is one.
                    Analytics.logEvent("Video_selfie try again screen shown");
                    this.jalvoLiaReady = true;
                    ZoomFaceMapResultCallback zoomFaceMapResultCallback = (ZoomFaceMapResultCallback) this.jalvoLiaHolder.callback;
                    if (zoomFaceMapResultCallback != null) {
                        zoomFaceMapResultCallback.retry();
                    }
                    break;
                }
                case 33:
                    // The server's timeout for the front security instruction is kept in the
                    // shared session.
                    IdentSession.getInstance().securityTimeoutSeconds = ((SecurityFeatureShowFrontInstructionResponse) update.response).getData().getTimeoutSeconds();
                    handleState(this.sessionState);
                    break;
                case 42: {
                    setCameraActive(false);
                    // The captured image id is stored before the monitor is unpaused. handleState
                    // paused it when this capture began.
                    IdentSession.getInstance().documentImageId = ((AddDocumentImageCaptureResponse) update.response).getId();
                    CaptureMonitor monitor = this.captureMonitor;
                    monitor.paused = false;
                    monitor.moving = false;
                    handleState(this.sessionState);
                    this.loadingController.reset();
                    break;
                }
                case 43:
                    handleState(this.sessionState);
                    break;
                case 44: {
                    FragmentNavigator.removeFragment(this, DocumentCaptureFragment.class);
                    handleState(this.sessionState);
                    break;
                }
                case 47:
                    handleState(this.sessionState);
                    break;
                case 52:
                    // phraseIndex restarts at 0 for every new set of approval phrases.
                    this.phraseIndex = 0;
                    if (((EsigningGetApprovalPhrasesResponse) update.response).getData() != null) {
                        List<EsigningGetApprovalPhrasesResponse.Data.ApprovalPhrase> phraseList = ((EsigningGetApprovalPhrasesResponse.Data) ((EsigningGetApprovalPhrasesResponse) update.response)
                                .getData()).getApprovalPhrases();
                        List<EsigningGetApprovalPhrasesResponse.Data.Document> docList = ((EsigningGetApprovalPhrasesResponse.Data) ((EsigningGetApprovalPhrasesResponse) update.response)
                                .getData()).getDocuments();
                        ActivityHolder activityHolder = new ActivityHolder(this);
                        // At least two phrases are needed. The first holds the contract with gtu,
                        // privacy and signatureContract links, and the second holds the data usage
                        // part. With fewer phrases nothing is loaded and the state is not advanced
                        // here.
                        if (phraseList.size() < 2) {
                            break;
                        }
                        String contractText = phraseList.get(0).getTranslatedText();
                        Map<String, EsigningGetApprovalPhrasesResponse.Data.ApprovalLink> linkMap = phraseList.get(0)
                                .getLinks();
                        EsigningGetApprovalPhrasesResponse.Data.ApprovalLink gtuLink = linkMap.get("gtu");
                        // The $(gtu) and $(privacy) placeholders in the contract text become links
                        // built from each link's text and target. The targets are also kept in the
                        // session.
                        String processedText = contractText.replace("$(gtu)",
                                IDnowCommonUtils.buildLink(gtuLink.getTranslatedText(), gtuLink.getLink()));
                        IdentSession.getInstance().gtuLink = gtuLink.getLink();
                        EsigningGetApprovalPhrasesResponse.Data.ApprovalLink privacyLink = linkMap.get("privacy");
                        String processedText2 = processedText.replace("$(privacy)",
                                IDnowCommonUtils.buildLink(privacyLink.getTranslatedText(), privacyLink.getLink()));
                        IdentSession.getInstance().privacyLink = privacyLink.getLink();
                        EsigningGetApprovalPhrasesResponse.Data.ApprovalLink signatureLink = linkMap.get("signatureContract");
                        // The contract PDF content comes from the signatureContract link as
                        // base64, together with the processed contract text.
                        new IDnowCommonUtils.SigningDataLoader(signatureLink.getBinaryBase64Content(), "qes_contract.pdf", processedText2,
                                signatureLink.getTranslatedText(), activityHolder).execute(new String[0]);
                        // In QES_ONLY mode, the second phrase brings its own myData document,
                        // loaded only if that link exists. Otherwise only its text is kept as
                        // dataUsageText.
                        if (IdentSession.getInstance().signingFlow.equals("QES_ONLY")) {
                            EsigningGetApprovalPhrasesResponse.Data.ApprovalPhrase myDataPhrase = phraseList.get(1);
                            String myDataText = myDataPhrase.getTranslatedText();
                            EsigningGetApprovalPhrasesResponse.Data.ApprovalLink myDataLink = (EsigningGetApprovalPhrasesResponse.Data.ApprovalLink) myDataPhrase.getLinks()
                                    .get("myData");
                            if (myDataLink != null) {
                                new IDnowCommonUtils.SigningDataLoader(myDataLink.getBinaryBase64Content(), "qes_my_data_doc.pdf",
                                        myDataText, myDataLink.getTranslatedText(), activityHolder).execute(new String[0]);
                            }
                        } else {
                            IdentSession.getInstance().dataUsageText = phraseList.get(1).getTranslatedText();
                        }
                        // Only the first document of the list is loaded as the one to sign. A
                        // failure while starting that load is swallowed.
                        if (!FragmentNavigator.isEmpty(docList)) {
                            String encodedContent = docList.get(0).getBinaryBase64Content();
                            try {
                                new IDnowCommonUtils.SigningDataLoader(encodedContent, "qes_sign_doc.pdf", "", "", activityHolder)
                                        .execute(new String[0]);
                            } catch (Exception exception) {
                                exception.getMessage();
                            }
                        }
                    }
                    break;
                // (14 lines here stand in IDnowActivity.java, from: default:)
        // Cases are SessionState ordinals
        switch (requestedState.ordinal()) {
            // (10 lines here stand in IDnowActivity.java, from: case 2:)
            case 3:
            case 10:
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case 6:
            case 12:
                // These states send a StateTransition that also carries the previous state.
                IDnowOrchestrator.getInstance().postMessage(new StateTransition(requestedState, this.currentState));
                break;
            case 18:
                // This case falls through on purpose. After the close button is hidden, it posts
                // the same request as ordinals 7 and 13.
                setCloseVisible(false);
            case 7:
            case 13:
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            // (11 lines here stand in IDnowActivity.java, from: case 8:)
            case 15: {
                // (9 lines here stand in IDnowActivity.java, from: List<OcrResult> results = this.ocrResults;)
            case 17: {
                // In web view mode, a manual selfie screen of type 1 replaces the face instruction
                // animation.
                if (this.webViewMode) {
                    setCloseVisible(false);
                    ManualSelfieFragment.show(this, 1, requestedState);
                    break;
                }
                boolean stateChanged = isStateChanged();
                int defaultDelay = 3000;
                if (stateChanged && this.currentState != SessionState.FACE_COMPARISON) {
                    // transitionGuard is true while a FaceInstructionFragment is in place. The
                    // first entry adds the fragment with a slide-up, and later entries only update
                    // it. Case 21 clears the flag when it removes the fragment.
                    if (this.transitionGuard.getAndSet(true)) {
                        AppBridge bridge = this.appBridge;
                        SessionState previousState = this.lastHandledState;
                        FaceInstructionFragment instruction = FaceInstructionFragment.findInstance((BaseNetworkActivity) bridge.activity);
                        if (instruction != null) {
                            // Re-entering the same state updates at once. A different state waits
                            // faceTransitionDelay, or 3000 ms when that is unset.
                            if (requestedState == previousState) {
                                instruction.update(requestedState, 0);
                            } else {
                                Integer transitionDelay = PlatformSettings.getInstance().turningFaceWaitingTime;
                                instruction.update(requestedState, transitionDelay == null ? 3000 : transitionDelay.intValue());
                            }
                        }
                    } else {
                        Bundle args = new Bundle();
                        args.putSerializable("session_state", requestedState);
                        FragmentNavigator.addFragment(this, R.id.activity_idnow_root, FaceInstructionFragment.class, args, true, R.anim.slide_up,
                                R.anim.no_change);
                    }
                }
                // (13 lines here stand in IDnowActivity.java, from: RelativeLayout layout = this.rootLayout;)
            case 19:
            case 20:
                // This is the start time for the 3 s minimum that handleUpdate applies to face
                // image results.
                this.lastTimestamp = System.currentTimeMillis();
                // Repeats of the same state just post the request. The selfie screen is shown on
                // first entry, or after retryAfterError has set pendingTransition.
                if (!isStateChanged() && !this.pendingTransition) {
                    IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                    break;
                }
                showSelfieFragment(requestedState, 4);
                this.pendingTransition = false;
                break;
            case 21:
                if (FaceInstructionFragment.findInstance(this) != null) {
                    FragmentNavigator.removeFragment(this, FaceInstructionFragment.class);
                    // Clearing the guard lets the next face instruction state add a fresh
                    // fragment.
                    this.transitionGuard.set(false);
                }
                this.loadingController.setMessage("idnow.platform.sendingResults.header", "", "idnow.platform.FinishIdent.sendingResult", "");
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case 22:
            case 23:
                // The threshold is raised to 0.5 while the security feature is checked, and
                // handleUpdate restores 0.3.
                this.captureMonitor.threshold = 0.5;
                releaseResources();
                this.securityChecked = PlatformSettings.getInstance().fullFrameForSecurityFeature;
                this.securityFeatureActive = true;
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                // The instruction screen and the camera are used only while the instruction step
                // is not shown. The camera stays off when disableFlashlight is set.
                if (!this.instructionShown) {
                    showDocumentFragment(requestedState, 11, this.documentType);
                    setCameraActive(!PlatformSettings.getInstance().disableFlashlight);
                }
                break;
            case 24:
                // (2 lines here stand in IDnowActivity.java, from: setCameraActive(false);)
                // (8 lines here stand in IDnowActivity.java, from: // The next state reads finishTimestamp to keep the sending loader up )
            case 25:
                unregisterNetworkCallback();
                // Outside QES mode, the result is delivered no sooner than 3 s after
                // finishTimestamp. For example, arriving 1000 ms later waits another 2000 ms.
                // finishDelay is handed to the DelayedResult.
                if (TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                    DelayedResult delayed = new DelayedResult(new DelayCallback() {});
                    // (12 lines here stand in IDnowActivity.java, from: long finishedAt = this.finishTimestamp;)
            case 26:
                // The messenger stops and the state is recorded before capture stops. The screen
                // change then runs on the UI thread.
                this.orchestrator.stopMessenger();
                this.currentState = requestedState;
                stopCapture();
                runOnUiThread(new StateRunnable(this, requestedState, 6, null));
                break;
            case 27:
                this.loadingController.hideLoading(this);
                useSelfieCamera(false);
                // The JalvoLia instruction is added once, however often this state is handled.
                if (JalvoLiaInstructionFragment.findInstance(this) == null) {
                    Bundle args = new Bundle();
                    args.putInt("fragment_type", 0);
                    args.putSerializable("session_state", requestedState);
                    FragmentNavigator.addFragment(this, JalvoLiaInstructionFragment.class, args);
                }
                break;
            case 28:
                // A repeated entry before liveness has started shows the instruction screen again
                // instead of preparing a new session.
                if (!isStateChanged() && !this.livenessStarted) {
                    showVideoSelfieInstructions();
                    break;
                }
                Analytics.logEvent("Video_selfie get ready screen shown");
                Analytics.startTiming("TS_Video_selfie");
                this.jalvoLiaReady = true;
                // A new holder is made for every start. handleUpdate either finalizes it or
                // retries through its callback.
                this.jalvoLiaHolder = new VariantHolder(this);
                this.jalvoLiaHolder.activity = this;
                break;
            // (14 lines here stand in IDnowActivity.java, from: case 31:)
            case 34: {
                this.loadingController.hideLoading(this);
                boolean manualSelfie = PlatformSettings.getInstance().selfieSelectByUser;
                this.webViewMode = manualSelfie;
                // With manual selfie on, the manual screen is shown and the case ends. Otherwise
                // it falls through into case 35 and its automatic selfie. webViewMode follows the
                // same flag.
                if (manualSelfie) {
                    useSelfieCamera(true);
                    setCloseVisible(false);
                    ManualSelfieFragment.show(this, 0, requestedState);
                    break;
                }
            }
            case 35:
                useSelfieCamera(false);
                if (isStateChanged()) {
                    updateTrackingOverlay(false);
                    this.waitingForDocument = true;
                    showSelfieFragment(requestedState, 0);
                }
                break;
            case 39:
                useDocumentCamera(true);
                if (isStateChanged()) {
                    showCaptureFragment(requestedState, 2);
                }
                break;
            case 42: {
                this.loadingController.reset();
                showCaptureFragment(requestedState, 0);
                CaptureMonitor monitor = this.captureMonitor;
                // The monitor stays paused during this capture until the server confirms the image
                // in handleUpdate.
                monitor.paused = true;
                monitor.moving = true;
                break;
            }
            case 43:
                if (isStateChanged()) {
                    showCaptureFragment(requestedState, 1);
                }
                break;
            case 44: {
                // A visible capture screen switches to its success look. The request follows 3000
                // ms later either way, which leaves the checkmark on screen for that time.
                DocumentCaptureFragment captureFrag = DocumentCaptureFragment.find(this.fragmentRouter.activity);
                if (captureFrag != null && captureFrag.isVisible()) {
                    captureFrag.idCardBorder.setColor(ThemeColors.getColor(ThemeColors.ColorKey.CONFIRMATION));
                    captureFrag.checkmark.setVisibility(0);
                    FragmentNavigator.playAnimation(captureFrag.checkmark, "animation_checkmark.json", R.raw.animation_checkmark);
                    captureFrag.instructionMessage.setText(NameOverrides.resolveOverride("idnow.platform.documentcapture.v2.success.message", "Submitted"));
                    captureFrag.setLoading(false);
                    captureFrag.continueButton.setEnabled(false);
                    captureFrag.retakeLayout.setEnabled(false);
                }
                this.rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                    }
                }, 3000L);
                break;
            }
            case 47:
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case 52: {
                // The signing data loader is shown before the request, since the answer may take a
                // while.
                this.loadingController.setMessage("idnow.platform.qes.contract.loader.data.title", "Loading signing data", "idnow.platform.qes.contract.loader.data.message", "Please wait while we fetch the signing data. This might take a few seconds.");
                Analytics.logEvent("Signing data loader shown");
                Analytics.startTiming("TS_Signing data loader");
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            }
            // (6 lines here stand in IDnowActivity.java, from: default:)



    /**
     * Posted with runOnUiThread because it changes views, so callers need not be on the main
     * thread.
     */
    public final void updateTrackingOverlay(final boolean hasDocument) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hasDocument && IDnowOrchestrator.getInstance().sessionController != null) {
                    IDnowTracker tracker = (IDnowTracker) IDnowOrchestrator.getInstance().sessionController;
                    boolean targetDetected;
                    // The flag is shared with the tracker, so it is read under the tracker's lock.
                    synchronized (tracker.lock) {
                        targetDetected = tracker.targetDetected;
                    }
                    // With a detected target, the activity border shows and a visible instruction
                    // hides its own border, so only one frame is drawn.
                    if (targetDetected) {
                        IDnowActivity activity = IDnowActivity.this;
                        if (activity.loadingVisible) {
                            activity.loadingVisible = false;
                        }
                        activity.idCardBorder.setVisibility(0);
                        if (!IDnowActivity.this.instructionShown) {
                            IDnowLNInstructionFragment instruction = IDnowLNInstructionFragment.findInstance(IDnowActivity.this.fragmentRouter.activity);
                            if (instruction != null && instruction.isVisible()) {
                                instruction.setBorderVisible(false);
                                return;
                            }
                        }
                        return;
                    }
                }
                // With no document or no target, the activity border hides and the instruction's
                // border shows instead.
                IDnowActivity.this.idCardBorder.setVisibility(8);
                IDnowLNInstructionFragment instruction2 = IDnowLNInstructionFragment.findInstance(IDnowActivity.this.fragmentRouter.activity);
                if (instruction2 != null && instruction2.isVisible()) {
                    instruction2.setBorderVisible(true);
                }
            }
        });
    }

    /**
     * Below Marshmallow, the collected front and back frames are uploaded. Otherwise the camera
     * switches to the mode the monitor is in.
     */
    public void syncCaptureState() {
        CaptureMonitor monitor = this.captureMonitor;
        monitor.sessionState = this.sessionState;
        if (monitor.camera != null) {
            if (IDnowCommonUtils.isBelowMarshmallow()) {
                monitor.uploadResult(IDnowOrchestrator.getInstance().state.getFrontFrames(false), IDnowOrchestrator.getInstance().state.getBackFrames(false));
            } else if (monitor.frameInfo.mode == "0") {
                monitor.camera.switchToDocumentMode();
            } else {
                monitor.camera.switchToFaceMode();
            }
        }
    }

    // (53 lines here stand in IDnowActivity.java, from: /** Mode "0" is used for documents and mode "1" for selfies.)

    /**
     * Called after an error screen. Messages are unblocked, the feedback image is removed and the
     * held update is replayed. pendingTransition makes the selfie states show their screen again.
     */
    public void retryAfterError() {
        this.fragmentRouter.setRetrying(true);
        this.detectionActive = false;
        this.messagesBlocked = false;
        FragmentNavigator.removeFragment(this, UserFeedbackImageFragment.class);
        this.pendingTransition = true;
        handleUpdate(this.pendingUpdate);
    }

    // (7 lines here stand in IDnowActivity.java, from: public final void resetInstruction() {)

    /**
     * Switches to selfie mode with capturing off. The instruction is added only if it is not
     * already visible.
     */
    public final void showVideoSelfieInstructions() {
        useSelfieCamera(false);
        Fragment instructionFragment = JalvoLiaInstructionFragment.findInstance(this);
        if (instructionFragment == null || !instructionFragment.isVisible()) {
            SessionState sessionState = SessionState.JALVOLIA_LIVENESS;
            Bundle args = new Bundle();
            args.putInt("fragment_type", 0);
            args.putSerializable("session_state", sessionState);
            FragmentNavigator.addFragment(this, JalvoLiaInstructionFragment.class, args);
        }
    }

    // (9 lines here stand in IDnowActivity.java, from: public final void showInstructionStep() {)

    // (12 lines here stand in IDnowActivity.java, from: /** ... showOcrInstruction)

    /**
     * Builds the views and helpers, and runs only once the camera permission is held.
     */
    public final void initViews() {
        int defaultValue = ThemeAttrs.DEFAULT_VALUE;
        // (2 lines here stand in IDnowActivity.java, from: setContentView(R.layout.idnow_activity);)
        this.trackingListener = new TrackingCallback(this);
        // (1 lines here stand in IDnowActivity.java, from: this.identSession = IdentSession.getInstance();)
        // (15 lines here stand in IDnowActivity.java, from: this.orchestrator = IDnowOrchestrator.getInstance();)
        this.appBridge = new AppBridge(this, 17);
        // (10 lines here stand in IDnowActivity.java, from: this.fragmentRouter = new FragmentRouter(this);)
        // The intro is shown only when it is enabled and has items, and QES mode uses its own
        // intro. Without an intro, the ident starts at once; startIdent removes whichever intro is
        // up.
        if (PlatformSettings.getInstance().enableIntroScreen && !FragmentNavigator.isEmpty(IdentSession.getInstance().introItemDatas)) {
            if (!TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                FragmentNavigator.addFragment(this, QesIntroFragment.class, null);
            } else {
                FragmentNavigator.addFragment(this, IntroFragment.class, null);
            }
        } else {
            startIdent();
        }
        // (5 lines here stand in IDnowActivity.java, from: this.captureMonitor = new CaptureMonitor(this, this.videoRenderer, IDn)
        this.messageDispatcher = new MessageDispatcher(new MessageListener() {});
        // (1 lines here stand in IDnowActivity.java, from: IDnowCommonUtils.applyTypeface(this, this.loadingDescription, "regular");)
    }

    /**
     * Reuses or creates the shared WebSocketClient, clears frames from earlier runs, creates the
     * tracker and processor once, and starts the service controller thread before connecting.
     */
    public void startIdent() {
        if (!TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
            FragmentNavigator.removeFragment(this, QesIntroFragment.class);
        } else {
            FragmentNavigator.removeFragment(this, IntroFragment.class);
        }
        // (2 lines here stand in IDnowActivity.java, from: this.loadingController.show(this);)
        // (10 lines here stand in IDnowActivity.java, from: if (instance.frontendController == null) {)
        // (8 lines here stand in IDnowActivity.java, from: OrchestratorState captureState = instance.state;)
        if (instance.sessionController == null) {
            instance.sessionController = new IDnowTracker(instance.state);
        }
        if (instance.processor == null) {
            instance.processor = new FrameProcessor(IDnowOrchestrator.appContext);
        }
        instance.state.registerConsumer(2, (FrameConsumer) instance.sessionController);
        // (27 lines here stand in IDnowActivity.java, from: instance.serviceController = new ServiceController(instance.frontendCo)
        IDnowOrchestrator orchestratorInstance = IDnowOrchestrator.getInstance();
        TrackingListener listener = this.trackingListener;
        SessionController tracker = orchestratorInstance.sessionController;
        // Tracker events go to the TrackingCallback created in initViews.
        if (tracker != null) {
            ((IDnowTracker) tracker).setListener(listener);
        }
    }

        } else if (data != null) {
            // Any other result with data is treated as a JalvoLia session. jalvoLiaReady stays false
            // unless the session completed.
            this.jalvoLiaReady = false;
            ZoomSessionResult result = ZoomSessionActivity.getZoomSessionResultFromActivityResult(data);
            if (result != null) {
                Objects.toString(result.getStatus());
                // A user cancel, by button or by hardware key, resets JalvoLia, shows the
                // instructions and opens the abort dialog on top.
                if (result.getStatus() != ZoomSessionStatus.USER_CANCELLED
                        && result.getStatus() != ZoomSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON) {
                    // A timeout resets JalvoLia before showing the instructions. Other failures
                    // only show the instructions.
                    if (result.getStatus() == ZoomSessionStatus.TIMEOUT) {
                        JalvoLiaHelper.reset();
                        showVideoSelfieInstructions();
                    } else if (result.getStatus() == ZoomSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                        this.jalvoLiaReady = true;
                        Analytics.stopTiming("TS_Video_selfie");
                        Analytics.logEvent("Video_selfie finished with success");
                        handleState(this.sessionState);
                    } else {
                        showVideoSelfieInstructions();
                    }
                } else {
                    JalvoLiaHelper.reset();
                    showVideoSelfieInstructions();
                    AbortConfirmationFragment.show(this);
                    Analytics.logEvent("Video_selfie canceled");
                }
            }
        }
    }

    /**
     * Listeners are set on attach, so fragments that the system restores get them as well.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof CountryListFragment) {
            ((CountryListFragment) fragment).listener = new CountryListFragment.CountryListListener() {};
        } else if (fragment instanceof AbortConfirmationFragment) {
            ((AbortConfirmationFragment) fragment).callback = new AbortConfirmationFragment.ResultCallback() {
                @Override
                public void onResult(Boolean abort) {
                    IDnowActivity activity = IDnowActivity.this;
                    int requestCode = IDnowActivity.NO_REQUEST_CODE;
                    String tag = AbortConfirmationFragment.TAG;
                    FragmentNavigator.removeFragment(activity, AbortConfirmationFragment.class);
                    // Declining the abort in the JalvoLia state brings its instruction screen back.
                    if (abort) {
                        IDnowActivity.abortIdent(IDnowActivity.this);
                    } else {
                        IDnowActivity activity1 = IDnowActivity.this;
                        if (activity1.sessionState == SessionState.JALVOLIA_LIVENESS) {
                            activity1.showVideoSelfieInstructions();
                        }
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
        } else if (fragment instanceof JalvoLiaInstructionFragment) {
            // The JalvoLia SDK is initialized each time its instruction fragment attaches. The
            // license call is used when a license is set, otherwise the key-only call.
            ZoomInitCallback initCallback = new ZoomInitCallback(this);
            if (TextUtils.isEmpty(FragmentNavigator.zoomLicense)) {
                ZoomSDK.initialize(this, FragmentNavigator.zoomKey, ZoomConfig.faceMapKey, initCallback);
            } else {
                ZoomSDK.initializeWithLicense(this, FragmentNavigator.zoomLicense, FragmentNavigator.zoomKey, ZoomConfig.faceMapKey, initCallback);
            }
            // This is the normal customization. A low-light one with a black foreground follows.
            ZoomCustomization zoomCustomization = new ZoomCustomization();
            Typeface regularFont = FontLoader.load(this, "regular");
            Typeface boldFont = FontLoader.load(this, "bold");
            zoomCustomization.getOverlayCustomization().backgroundColor = R.color.idnow_zoom_background;
            zoomCustomization.getOverlayCustomization().showBrandingImage = false;
            zoomCustomization.getOverlayCustomization().brandingImage = 0;
            zoomCustomization.getGuidanceCustomization().backgroundColors = R.color.idnow_zoom_background;
            zoomCustomization.getGuidanceCustomization().foregroundColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().buttonTextNormalColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().buttonBackgroundNormalColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON);
            zoomCustomization.getGuidanceCustomization().buttonTextHighlightColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().buttonBackgroundHighlightColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON_PRESSED);
            zoomCustomization.getGuidanceCustomization().buttonTextDisabledColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().buttonBackgroundDisabledColor = ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED);
            zoomCustomization.getGuidanceCustomization().buttonBorderColor = 0;
            zoomCustomization.getGuidanceCustomization().buttonBorderWidth = 0;
            zoomCustomization.getGuidanceCustomization().buttonCornerRadius = PlatformSettings.getInstance().buttonCornerRadius;
            zoomCustomization.getGuidanceCustomization().buttonRelativeWidth = 1.0f;
            zoomCustomization.getGuidanceCustomization().readyScreenOvalFillColor = 0;
            zoomCustomization.getGuidanceCustomization().readyScreenTextBackgroundColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().readyScreenTextBackgroundCornerRadius = 5;
            zoomCustomization.getGuidanceCustomization().retryScreenImageBorderColor = 0;
            zoomCustomization.getGuidanceCustomization().retryScreenImageBorderWidth = 2;
            zoomCustomization.getGuidanceCustomization().retryScreenImageCornerRadius = 10;
            zoomCustomization.getGuidanceCustomization().retryScreenOvalStrokeColor = R.color.idnow_white;
            zoomCustomization.getGuidanceCustomization().retryScreenSlideshowInterval = 2000;
            zoomCustomization.getGuidanceCustomization().enableRetryScreenSlideshowShuffle = true;
            zoomCustomization.getGuidanceCustomization().enableRetryScreenBulletedInstructions = true;
            zoomCustomization.getGuidanceCustomization().headerFont = regularFont;
            zoomCustomization.getGuidanceCustomization().subtextFont = regularFont;
            zoomCustomization.getGuidanceCustomization().buttonFont = boldFont;
            zoomCustomization.getGuidanceCustomization().readyScreenHeaderFont = boldFont;
            zoomCustomization.getGuidanceCustomization().readyScreenSubtextFont = regularFont;
            zoomCustomization.getGuidanceCustomization().retryScreenHeaderFont = boldFont;
            zoomCustomization.getGuidanceCustomization().retryScreenSubtextFont = regularFont;
            zoomCustomization.getResultScreenCustomization().backgroundColors = R.color.idnow_zoom_background;
            zoomCustomization.getResultScreenCustomization().foregroundColor = R.color.idnow_white;
            zoomCustomization.getResultScreenCustomization().activityIndicatorColor = R.color.idnow_white;
            zoomCustomization.getResultScreenCustomization().customActivityIndicatorRotationInterval = 800;
            zoomCustomization.getResultScreenCustomization().resultAnimationForegroundColor = R.color.idnow_white;
            zoomCustomization.getResultScreenCustomization().resultAnimationSuccessBackgroundImage = de.dallavex.auto.R.drawable.idnow_green_checkmark;
            zoomCustomization.getResultScreenCustomization().showUploadProgressBar = true;
            zoomCustomization.getResultScreenCustomization().uploadProgressTrackColor = R.color.idnow_light_gray;
            zoomCustomization.getResultScreenCustomization().uploadProgressFillColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            zoomCustomization.getResultScreenCustomization().messageFont = regularFont;
            zoomCustomization.getFeedbackCustomization().backgroundColors = R.color.idnow_zoom_semi_transparent;
            zoomCustomization.getFeedbackCustomization().textColor = R.color.idnow_white;
            zoomCustomization.getFeedbackCustomization().cornerRadius = 5;
            zoomCustomization.getFeedbackCustomization().elevation = 10;
            zoomCustomization.getFeedbackCustomization().relativeWidth = 1.0f;
            zoomCustomization.getFeedbackCustomization().textFont = regularFont;
            zoomCustomization.getFrameCustomization().backgroundColor = R.color.idnow_zoom_background;
            zoomCustomization.getFrameCustomization().borderColor = 0;
            zoomCustomization.getFrameCustomization().borderWidth = 0;
            zoomCustomization.getFrameCustomization().cornerRadius = 0;
            zoomCustomization.getFrameCustomization().elevation = 0;
            zoomCustomization.getFrameCustomization().topMargin = 100;
            zoomCustomization.getOvalCustomization().strokeColor = R.color.idnow_white;
            zoomCustomization.getOvalCustomization().progressColor1 = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            zoomCustomization.getOvalCustomization().progressColor2 = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            zoomCustomization.getCancelButtonCustomization().customImage = de.dallavex.auto.R.drawable.idnow_ic_close;
            zoomCustomization.getCancelButtonCustomization().setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM);
            // The cancel button is placed in Rect(12, 12, 28, 28), a 16 by 16 box.
            zoomCustomization.getCancelButtonCustomization().setCustomLocation(new Rect(12, 12, 28, 28));
            String stringKey = ZoomConfig.faceMapKey;
            ZoomSDK.setCustomization(zoomCustomization);
            // The low-light variant keeps the same layout with black text, strokes and indicators.
            ZoomCustomization lightCustomization = new ZoomCustomization();
            Typeface regularFont2 = FontLoader.load(this, "regular");
            Typeface boldFont2 = FontLoader.load(this, "bold");
            lightCustomization.getOverlayCustomization().backgroundColor = R.color.idnow_zoom_background;
            lightCustomization.getOverlayCustomization().showBrandingImage = false;
            lightCustomization.getOverlayCustomization().brandingImage = 0;
            lightCustomization.getGuidanceCustomization().backgroundColors = R.color.idnow_zoom_background;
            lightCustomization.getGuidanceCustomization().foregroundColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().buttonTextNormalColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().buttonBackgroundNormalColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            lightCustomization.getGuidanceCustomization().buttonTextHighlightColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().buttonBackgroundHighlightColor = R.color.idnow_zoom_background;
            lightCustomization.getGuidanceCustomization().buttonTextDisabledColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().buttonBackgroundDisabledColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            lightCustomization.getGuidanceCustomization().buttonBorderColor = 0;
            lightCustomization.getGuidanceCustomization().buttonBorderWidth = 0;
            lightCustomization.getGuidanceCustomization().buttonCornerRadius = PlatformSettings.getInstance().buttonCornerRadius;
            lightCustomization.getGuidanceCustomization().buttonRelativeWidth = 1.0f;
            lightCustomization.getGuidanceCustomization().readyScreenOvalFillColor = 0;
            lightCustomization.getGuidanceCustomization().readyScreenTextBackgroundColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().readyScreenTextBackgroundCornerRadius = 5;
            lightCustomization.getGuidanceCustomization().retryScreenImageBorderColor = 0;
            lightCustomization.getGuidanceCustomization().retryScreenImageBorderWidth = 2;
            lightCustomization.getGuidanceCustomization().retryScreenImageCornerRadius = 10;
            lightCustomization.getGuidanceCustomization().retryScreenOvalStrokeColor = R.color.idnow_black;
            lightCustomization.getGuidanceCustomization().retryScreenSlideshowInterval = 2000;
            lightCustomization.getGuidanceCustomization().enableRetryScreenSlideshowShuffle = true;
            lightCustomization.getGuidanceCustomization().enableRetryScreenBulletedInstructions = true;
            lightCustomization.getGuidanceCustomization().headerFont = regularFont2;
            lightCustomization.getGuidanceCustomization().subtextFont = regularFont2;
            lightCustomization.getGuidanceCustomization().buttonFont = boldFont2;
            lightCustomization.getGuidanceCustomization().readyScreenHeaderFont = boldFont2;
            lightCustomization.getGuidanceCustomization().readyScreenSubtextFont = regularFont2;
            lightCustomization.getGuidanceCustomization().retryScreenHeaderFont = boldFont2;
            lightCustomization.getGuidanceCustomization().retryScreenSubtextFont = regularFont2;
            lightCustomization.getResultScreenCustomization().backgroundColors = R.color.idnow_zoom_background;
            lightCustomization.getResultScreenCustomization().foregroundColor = R.color.idnow_black;
            lightCustomization.getResultScreenCustomization().activityIndicatorColor = R.color.idnow_black;
            lightCustomization.getResultScreenCustomization().customActivityIndicatorRotationInterval = 800;
            lightCustomization.getResultScreenCustomization().resultAnimationForegroundColor = R.color.idnow_black;
            lightCustomization.getResultScreenCustomization().resultAnimationSuccessBackgroundImage = de.dallavex.auto.R.drawable.idnow_green_checkmark;
            lightCustomization.getResultScreenCustomization().showUploadProgressBar = true;
            lightCustomization.getResultScreenCustomization().uploadProgressTrackColor = R.color.idnow_light_gray;
            lightCustomization.getResultScreenCustomization().uploadProgressFillColor = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            lightCustomization.getResultScreenCustomization().messageFont = regularFont2;
            lightCustomization.getFeedbackCustomization().backgroundColors = R.color.idnow_semi_transparent;
            lightCustomization.getFeedbackCustomization().textColor = R.color.idnow_black;
            lightCustomization.getFeedbackCustomization().cornerRadius = 5;
            lightCustomization.getFeedbackCustomization().elevation = 10;
            lightCustomization.getFeedbackCustomization().relativeWidth = 1.0f;
            lightCustomization.getFeedbackCustomization().textFont = regularFont2;
            lightCustomization.getFrameCustomization().backgroundColor = R.color.idnow_zoom_background;
            lightCustomization.getFrameCustomization().borderColor = 0;
            lightCustomization.getFrameCustomization().borderWidth = 0;
            lightCustomization.getFrameCustomization().cornerRadius = 0;
            lightCustomization.getFrameCustomization().elevation = 0;
            lightCustomization.getFrameCustomization().topMargin = 100;
            lightCustomization.getOvalCustomization().strokeColor = R.color.idnow_black;
            lightCustomization.getOvalCustomization().progressColor1 = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            lightCustomization.getOvalCustomization().progressColor2 = ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY);
            lightCustomization.getCancelButtonCustomization().customImage = de.dallavex.auto.R.drawable.idnow_ic_close;
            lightCustomization.getCancelButtonCustomization().setLocation(ZoomCancelButtonCustomization.ButtonLocation.CUSTOM);
            lightCustomization.getCancelButtonCustomization().setCustomLocation(new Rect(12, 12, 28, 28));
            ZoomSDK.setLowLightCustomization(lightCustomization);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while analytics is enabled.
        if (Analytics.enabled.get()) {
            Insights.sharedInstance().onConfigurationChanged(newConfig);
        }
    // (19 lines here stand in IDnowActivity.java, from: })
        // The guard, handler and idle timer are created whatever the permission outcome.
        // (19 lines here stand in IDnowActivity.java, from: this.transitionGuard = new AtomicBoolean();)
                    // The update is kept in pendingUpdate, so retryAfterError can replay it after
                    // an error screen has been dismissed.
                    // (1 lines here stand in IDnowActivity.java, from: IDnowActivity.this.pendingUpdate = (StateUpdate) msg.obj;)
                    // A next state of NONE leaves sessionState and currentState untouched.
                    // handleUpdate then ignores this update, but its messages are still queued.
                    // (9 lines here stand in IDnowActivity.java, from: if (IDnowActivity.this.pendingUpdate.response.getNextState() != Sessio)
                    MessageDispatcher dispatcher = IDnowActivity.this.messageDispatcher;
                    StateUpdate update = IDnowActivity.this.pendingUpdate;
                    List feedbackMessages = update.response.getFeedbackMessages();
                    if (FragmentNavigator.isNotEmpty(feedbackMessages)) {
                        for (de.valvidex.ai.websocket.core.Message feedback : (List<de.valvidex.ai.websocket.core.Message>) feedbackMessages) {
                            String titleKey = feedback.getTitleKey();
                            String descriptionKey = feedback.getDescriptionKey();
                            int displayDuration = feedback.getDisplayDuration();
                            // MessageDispatcher.nextId is a static counter, so feedback and
                            // confirm messages share one increasing id sequence.
                            int messageId = MessageDispatcher.nextId++;
                            // Feedback messages are queued as kind 1 with their display duration.
                            // Confirm messages below are queued as kind 2 with their title and
                            // description parameters.
                            PendingMessage pendingMessage = new PendingMessage(1, titleKey, descriptionKey, displayDuration, messageId);
                            dispatcher.pending.add(pendingMessage);
                        }
                    }
                    List confirmMessages = update.response.getConfirmMessages();
                    if (FragmentNavigator.isNotEmpty(confirmMessages)) {
                        for (ConfirmMessage confirm : (List<ConfirmMessage>) confirmMessages) {
                            String titleKey = confirm.getTitleKey();
                            String descriptionKey = confirm.getDescriptionKey();
                            confirm.getCancelKey();
                            confirm.getRejectKey();
                            List<String> titleParams = confirm.getTitleParams();
                            List<String> descriptionParams = confirm.getDescriptionParams();
                            int messageId = MessageDispatcher.nextId++;
                            PendingMessage pendingMessage = new PendingMessage(2, titleKey, descriptionKey, titleParams, descriptionParams, messageId);
                            dispatcher.pending.add(pendingMessage);
                        }
                    }
                    // While messages are blocked, nothing is shown or handled and the update waits
                    // in pendingUpdate. Queued messages go first, and the update is handled here
                    // only when the queue is empty.
                    if (!IDnowActivity.this.messagesBlocked) {
                        if (IDnowActivity.this.messageDispatcher.pending.size() > 0) {
                            IDnowActivity.this.messageDispatcher.dispatchNext(true);
                        } else {
                            IDnowActivity activity2 = IDnowActivity.this;
                            activity2.handleUpdate(activity2.pendingUpdate);
                        }
                    }
                }
            }
        };
        // Capture defaults to on, and onResume applies this flag to the monitor.
        this.captureEnabled = true;
    }

    @Override
    public void onDestroy() {
        // (2 lines here stand in IDnowActivity.java, as FontLoader.reset(), from: FontLoader.release();)
        // (5 lines here stand in IDnowActivity.java, from: // Timers are cancelled so none fires on a destroyed activity.)
        // (8 lines here stand in IDnowActivity.java, from: CaptureMonitor monitor = this.captureMonitor;)
        // (7 lines here stand in IDnowActivity.java, from: })
        this.jalvoLiaHolder = null;
        // (6 lines here stand in IDnowActivity.java, from: super.onDestroy();)
        // (7 lines here stand in IDnowActivity.java, from: // The network callback and sensor listener are released here and regi)
    // (6 lines here stand in IDnowActivity.java, from: })
        // (9 lines here stand in IDnowActivity.java, from: CaptureMonitor monitor = this.captureMonitor;)
            CaptureMonitor cameraMonitor = this.captureMonitor;
            if (cameraMonitor != null) {
                CameraBase camera = cameraMonitor.camera;
                if (camera != null && camera.isRunning()) {
                    this.fragmentRouter.setCameraRunning(true);
                } else {
                    this.fragmentRouter.setCameraRunning(false);
                }
            } else {
                this.fragmentRouter.setCameraRunning(false);
            // (8 lines here stand in IDnowActivity.java, from: })

    // (5 lines here stand in IDnowActivity.java, from: @Override)

        // (21 lines here stand in IDnowActivity.java, from: // Only ACTION_DOWN (0) triggers a camera touch)

}
