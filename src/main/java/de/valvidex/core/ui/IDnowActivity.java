package de.valvidex.core.ui;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.ai.websocket.OcrResult;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.ConfirmationRequest;
import app.IdentSession;
import app.SocketClient;
import app.core.StringBuilderFactory;

public class IDnowActivity extends BaseNetworkActivity {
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
}
