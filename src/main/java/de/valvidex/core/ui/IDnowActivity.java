package de.valvidex.core.ui;

import android.graphics.Bitmap;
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

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.FaceComparisonResponse;
import de.valvidex.ai.websocket.LookLeftFaceImageVerificationResponse;
import de.valvidex.ai.websocket.LookRightFaceImageVerificationResponse;
import de.valvidex.ai.websocket.OcrResponse;
import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.capture.IDnowVideoRenderer;
import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.main.AbortReasonFragment;
import de.valvidex.core.ui.main.DocumentCaptureFragment;
import de.valvidex.core.ui.main.FinishFragment;
import de.valvidex.core.ui.main.IdSelectionFragment;
import de.valvidex.core.ui.main.OcrResultFragment;
import de.valvidex.core.ui.main.WarningPopupFragment;
import de.valvidex.core.ui.main.WebViewFragment;
import de.valvidex.core.ui.views.IDnowIDCardBorder;
import de.valvidex.core.util.IDnowCommonUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ActionCountdown;
import app.BundleEncoder;
import app.core.Analytics;
import app.core.AppConfig2;
import app.core.BaseNetworkActivity;
import app.core.BaseSessionHolder;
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

public class IDnowActivity extends BaseNetworkActivity implements View.OnTouchListener {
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
    public SessionState lastHandledState;
    public AtomicBoolean transitionGuard;
    public Handler handler;
    public TextView loadingTitle;
    public TextView loadingDescription;
    public SocketClient socketClient;
    public SessionState currentState;
    public SessionState sessionState;
    public LottieAnimationView closeButton;
    public boolean pendingTransition;
    public LottieAnimationView loadingImage;
    public boolean webViewMode;
    public ConstraintLayout loadingLayout;
    public RelativeLayout rootLayout;
    public boolean securityChecked;
    public ConstraintLayout complexLoadingLayout;
    public int nextFragmentType;
    public boolean instructionShown;
    public boolean captureEnabled;
    public boolean showPreview;
    public boolean securityFeatureActive;
    public CountDownTimer abortTimer;
    public long lastTimestamp;
    public long finishTimestamp;
    public final String logTag = "IDnowActivity";
    public boolean loadingVisible = true;
    public boolean readIdActive = false;
    public boolean mrzScanned = false;
    public boolean jalvoLiaReady = true;
    public boolean livenessStarted = false;
    public IDnowVideoRenderer videoRenderer;
    public IDnowIDCardBorder idCardBorder;
    public StateUpdate pendingUpdate;
    public LoadingController loadingController;
    public FragmentRouter fragmentRouter;
    public IdleTimer idleTimer;

    /**
     * && binds tighter than ||, so the front security feature state counts as scanning only until
     * its instruction step has been shown.
     */
    public static boolean isDocumentScanState(IDnowActivity activity) {
        SessionState state = activity.sessionState;
        return state == SessionState.FRONT_OCR || state == SessionState.BACK_OCR
                || state == SessionState.FRONT_SECURITY_FEATURE && !activity.instructionShown;
    }

    public final void setCloseVisible(boolean visible) {
        if (visible) {
            this.closeButton.setVisibility(0);
        } else {
            this.closeButton.setVisibility(8);
        }
    }

    /**
     * Only the flag changes here; no view is shown or hidden.
     */
    public final void setLoadingVisible(boolean enable) {
        if (enable) {
            this.loadingVisible = true;
        } else {
            this.loadingVisible = false;
        }
    }

    /**
     * Controllers are released before CANCELLED is reported. The activity then detaches from the
     * orchestrator and finishes, and the event names the state at cancel time.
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

    public void sendConfirmation(boolean confirmed) {
        ConfirmationRequest request = new ConfirmationRequest(this.sessionState, confirmed);
        IDnowOrchestrator.getInstance().postMessage(request);
    }

    /**
     * True on the first handling of sessionState, because handleState records lastHandledState
     * only at its end.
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
        if (update.response.getNextState() != SessionState.NONE) {
            Objects.toString(this.currentState);
            boolean lookRight = false;
            // Cases are the state the server answered
            switch (this.currentState) {
                case START:
                    this.loadingController.reset();
                    handleState(this.sessionState);
                    break;
                case FRONT_MANUAL_CLASSIFICATION:
                case BACK_SEGMENTATION:
                    handleState(this.sessionState);
                    break;
                case FRONT_SEGMENTATION:
                    this.documentOptions = ((ClassificationResponse.Data) ((ClassificationResponse) update.response).getData()).getDocumentOptions();
                    handleState(this.sessionState);
                    break;
                case FRONT_OCR:
                case BACK_OCR:
                    // On success, the border hides, the session stops and the router shows the
                    // read data.
                    if (isStateChanged()) {
                        this.ocrResults = ((OcrResponse.Data) ((OcrResponse) update.response).getData()).getOcrResults();
                        IdentSession.getInstance().documentNumber = ((OcrResponse) update.response).getData().getDocumentNumber();
                        if (((OcrResponse) update.response).getData().isOcrSuccess()) {
                            this.idCardBorder.setVisibility(8);
                            this.orchestrator.stopSession();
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
                    // A positive face comparison keeps the capture screen up for at least 3 s
                    // after lastTimestamp. For example, an answer after 1200 ms waits another 1800
                    // ms in DelayedRunnable, and after more than 3000 ms the result shows at once.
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
                        // The finished title is used only in FACE_LIVENESS. Every other state gets
                        // the picture-taken title.
                        String title = NameOverrides.shortName(this.sessionState == SessionState.FACE_LIVENESS ? "idnow.platform.liveness.v2.finished"
                                : "idnow.platform.liveness.v2.picture.taken");
                        // The same 3 s minimum applies here: an elapsed time of 500 ms gives a
                        // 2500 ms delay before the result is shown.
                        long elapsed = System.currentTimeMillis() - this.lastTimestamp;
                        if (elapsed <= 3000L) {
                            this.rootLayout.postDelayed(new LivenessRunnable(this, title, lookRight), 3000L - elapsed);
                            break;
                        }
                    }
                    handleState(this.sessionState);
                    break;
                }
                case OCR_CONFIRMATION: {
                    setLoadingVisible(false);
                    BundleEncoder resultCache = OcrResultFragment.resultCache;
                    FragmentNavigator.removeFragment(this, OcrResultFragment.class);
                    handleState(this.sessionState);
                    break;
                }
                case PROCESSING_DATA:
                    // The loader stays on screen into FINISHED. For any other next state it is
                    // hidden first.
                    if (this.sessionState != SessionState.FINISHED) {
                        this.loadingController.hide();
                    }
                    handleState(this.sessionState);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the screen for requestedState and, where the state needs it, asks the orchestrator to
     * continue. lastHandledState is written only after the switch. While requestedState equals
     * sessionState, isStateChanged() inside any case is therefore true exactly on the first entry
     * of that state.
     */
    public void handleState(final SessionState requestedState) {
        Objects.toString(requestedState);
        switch (requestedState) {
            case FRONT_SEGMENTATION:
            case BACK_SEGMENTATION:
                // With document capture on, the capture screen takes over and no request is posted
                // from here.
                if (PlatformSettings.getInstance().manualOcr) {
                    showCaptureFragment(requestedState, 0);
                    break;
                }
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FRONT_MANUAL_CLASSIFICATION: {
                setLoadingVisible(false);
                Map<String, DocumentOption> options = this.documentOptions;
                FragmentManager fragmentMgr = getSupportFragmentManager();
                FragmentTransaction tx = fragmentMgr.beginTransaction();
                Fragment frag = new IdSelectionFragment();
                Bundle args = new Bundle();
                // The options map is passed as a long key from documentOptionsHolder instead of
                // being put into the Bundle itself.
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
                this.nextFragmentType = 11;
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case OCR_CONFIRMATION: {
                List<OcrResult> results = this.ocrResults;
                BundleEncoder resultCache = OcrResultFragment.resultCache;
                Bundle args = new Bundle();
                // OCR results are passed as a long key from resultCache, like the document
                // options.
                args.putLong("ocr_result_data_key", OcrResultFragment.resultCache.encode(results));
                FragmentNavigator.addFragment(this, OcrResultFragment.class, args);
                break;
            }
            case FACE_COMPARISON:
                setCloseVisible(false);
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FACE_FRONTAL_IMAGE_VERIFICATION: {
                int defaultDelay = 3000;
                RelativeLayout layout = this.rootLayout;
                Runnable continuation = new Runnable() {
                    @Override
                    public void run() {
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
                // This is the start time for the 3 s minimum that handleUpdate applies to face
                // image results.
                this.lastTimestamp = System.currentTimeMillis();
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case PROCESSING_DATA:
                // The next state reads finishTimestamp to keep the sending loader up for at least
                // 3 s.
                this.finishTimestamp = System.currentTimeMillis();
                if (TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                    this.loadingController.setMessage("idnow.platform.sendingResults.header", "", "idnow.platform.FinishIdent.sendingResult", "");
                }
                IDnowOrchestrator.getInstance().postMessage(new BaseSessionHolder<>(requestedState, null));
                break;
            case FINISHED:
                unregisterNetworkCallback();
                // Outside QES mode, the result is delivered no sooner than 3 s after
                // finishTimestamp. For example, arriving 1000 ms later waits another 2000 ms.
                // finishDelay is handed to the DelayedResult.
                if (TextUtils.isEmpty(IdentSession.getInstance().signingFlow)) {
                    DelayedResult delayed = new DelayedResult(new DelayCallback() {
                        @Override
                        public void onDelayFinished() {
                            FragmentNavigator.addFragment(IDnowActivity.this, FinishFragment.class, null);
                        }
                    });
                    long finishedAt = this.finishTimestamp;
                    IDnowOrchestrator.getInstance().releaseControllers();
                    delayed.delayMs = PlatformSettings.getInstance().ratingWaitingTime;
                    long elapsed = System.currentTimeMillis() - finishedAt;
                    if (elapsed < 3000L) {
                        new ActionCountdown(delayed, 3000L - elapsed, 1000L, 2).start();
                    } else {
                        delayed.deliver();
                    }
                }
                Analytics.logEvent("Ident finshed");
                break;
            default:
                break;
        }
        this.lastHandledState = requestedState;
    }

    /**
     * Builds the views and helpers, and runs only once the camera permission is held.
     */
    public final void initViews() {
        setContentView(R.layout.idnow_activity);
        this.networkCallback = new NetworkCallbackImpl(this);
        this.identSession = IdentSession.getInstance();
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
        this.loadingController = new LoadingController(this.loadingLayout, this.loadingImage, this.complexLoadingLayout, complexImage, this.loadingTitle, this.loadingDescription);
        this.fragmentRouter = new FragmentRouter(this);
        this.closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        FragmentNavigator.playAnimation(this.closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(this.closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AbortConfirmationFragment.show(IDnowActivity.this);
            }
        });
        startIdent();
        IDnowCommonUtils.applyTypeface(this, this.loadingDescription, "regular");
    }

    /**
     * documentTypeName is the server's document type string and documentType the id document enum.
     * Both go to the capture screen.
     */
    public final void showCaptureFragment(SessionState sessionState, int fragmentType) {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction tx = fragmentMgr.beginTransaction();
        String str = this.documentTypeName;
        DocumentType documentType = this.documentType;
        Bundle args = new Bundle();
        args.putString("document_type", str);
        args.putInt("fragment_type", fragmentType);
        args.putSerializable("session_state", sessionState);
        args.putSerializable("id_document_type", documentType);
        Fragment frag = new DocumentCaptureFragment();
        frag.setArguments(args);
        tx.replace(R.id.activity_idnow_root, frag, DocumentCaptureFragment.class.getName());
        tx.addToBackStack(null);
        tx.commit();
    }

    /** The instruction's start: the capture screen of the same state. */
    public void startCapture(SessionState state) {
        showCaptureFragment(state, DocumentCaptureFragment.CAPTURE_FRAGMENT_TYPE);
    }

    /**
     * The capture button's shot: the picture the camera preview shows, kept as the image of the
     * state the ident is in, then the preview screen of that state, whose continue sends it.
     */
    public void captureImage() {
        Bitmap still = this.videoRenderer.getBitmap();
        if (still == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Integer quality = PlatformSettings.getInstance().imageQuality;
        still.compress(Bitmap.CompressFormat.JPEG, quality == null ? 100 : quality, jpeg);
        AppConfig2.getInstance().setImage(this.sessionState, jpeg.toByteArray());
        showCaptureFragment(this.sessionState, 1);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are consumed but not handled when the manufacturer name contains Sony.
        if (Build.MANUFACTURER.contains("Sony")) {
            return true;
        }
        // The event is always consumed.
        return true;
    }

    /**
     * Reuses or creates the shared WebSocketClient and starts the service controller thread before
     * connecting.
     */
    public void startIdent() {
        this.loadingController.show(this);
        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
        // No image captured in a previous run remains.
        AppConfig2.getInstance().clear();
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
        instance.serviceController = new ServiceController(instance.frontendController);
        Thread thread = new Thread(instance.serviceController, "SERVICE_CONTROLLER_THREAD");
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        thread.start();
        ((WebSocketClient) instance.frontendController).connect();
        SocketClient client = IDnowOrchestrator.getInstance().frontendController;
        this.socketClient = client;
        if (client != null) {
            // Connection errors show the no-connection dialog on the UI thread.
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
            Analytics.logError("Ident Start Failure", "could not get webSocketClient instance");
        }
        IDnowOrchestrator.getInstance().identActivity = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.initialize(this);
        Analytics.configure(this);
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 the camera permission is granted at install, and 0 is PERMISSION_GRANTED.
        // Without the permission, initViews waits for onRequestPermissionsResult.
        if (sdkInt < 23 || checkSelfPermission("android.permission.CAMERA") == 0) {
            initViews();
        } else {
            Analytics.logEvent("Camera Access Request shown");
            if (sdkInt >= 23) {
                requestPermissions(new String[]{"android.permission.CAMERA"}, 0);
            }
        }
        ThemeColors.applyStatusBar(this);
        // The guard and the handler are created whatever the permission outcome.
        this.transitionGuard = new AtomicBoolean();
        // Main-thread handler for orchestrator messages. what 1 carries a StateUpdate and what 2
        // carries an error text that ends the ident with an ERROR result. Any other value is
        // ignored.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what != 1) {
                    if (what == 2) {
                        String content = (String) msg.obj;
                        IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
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
                        // currentState becomes the state the server answered and sessionState the
                        // one to enter. handleUpdate switches on the former and hands the latter
                        // to handleState.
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
        this.idleTimer = new IdleTimer(new IdleListener() {});
        // Capture defaults to on.
        this.captureEnabled = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the CAMERA entry counts. An empty array, as after an interrupted request, means
        // denied.
        boolean cameraGranted = false;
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
            // A denied camera permission ends the ident as CANCELLED.
            Analytics.logEvent("Camera Access - Cancel Button");
            IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
            IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
            instance.releaseControllers();
            instance.resultListener.onIdentResult(result);
            instance.identActivity = null;
            finish();
        }
    }

    /**
     * With a socket, the abort is sent to the server and abortTimer starts; onDestroy cancels it.
     * Without a socket, the ident stops and is cancelled locally.
     */
    public static void abortIdent(IDnowActivity activity) {
        SocketClient client = activity.socketClient;
        if (client != null) {
            WebSocketClient webSocketClient = (WebSocketClient) client;
            Thread.currentThread().getId();
            webSocketClient.send(RequestFactory.createAbortRequest(webSocketClient.nextRequestId(), webSocketClient.token), null);
            (activity.abortTimer = new ActionCountdown(activity, 500L, 1000L, 1)).start();
        } else {
            IDnowOrchestrator.getInstance().stopIdent();
            activity.cancelIdent();
        }
    }

    /**
     * Listeners are set on attach, so fragments that the system restores get them as well.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof AbortConfirmationFragment) {
            ((AbortConfirmationFragment) fragment).callback = new AbortConfirmationFragment.ResultCallback() {
                @Override
                public void onResult(Boolean abort) {
                    IDnowActivity activity = IDnowActivity.this;
                    int requestCode = IDnowActivity.NO_REQUEST_CODE;
                    String tag = AbortConfirmationFragment.TAG;
                    FragmentNavigator.removeFragment(activity, AbortConfirmationFragment.class);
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
        FontLoader.reset();
        releaseResources();
        // Timers are cancelled so none fires on a destroyed activity.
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
        // The network callback is released here and registered again in onResume.
        unregisterNetworkCallback();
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
        // The connection is checked on every resume, not only at start.
        if (!IDnowCommonUtils.isNetworkConnected(this)) {
            showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // ReadID's activity moves this one to the background, and that does not count as idle.
        if (!this.readIdActive) {
            IdleTimer timer = this.idleTimer;
            timer.pending = true;
            timer.startTime = System.currentTimeMillis();
            Integer timeout = PlatformSettings.getInstance().sessionTimeout;
            CountDownTimer countdown = new IdleCountdown(timer, timeout == null ? 30000 : timeout.intValue(), 1000L);
            timer.countdown = countdown;
            countdown.start();
        }
        Analytics.endSession();
    }

    @Override
    public void onBackPressed() {
        // Once finished, back does nothing. A visible abort reason screen closes on back only when
        // a reason is not required; otherwise back is swallowed.
        if (this.sessionState == SessionState.FINISHED) {
            return;
        }
        Fragment abortFragment = AbortReasonFragment.findInstance(this);
        if (abortFragment != null && abortFragment.isVisible()) {
            if (!PlatformSettings.getInstance().abortReasonMandatory) {
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);
            }
            return;
        }
        // The web view is looked up by its fragment tag.
        Fragment webView = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("d1");
        if (webView != null && webView.isVisible()) {
            FragmentNavigator.removeFragment(this, WebViewFragment.class);
            return;
        }
        // Any other back press asks for abort confirmation instead of leaving.
        AbortConfirmationFragment.show(this);
    }
}
