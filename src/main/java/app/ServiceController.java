package app;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.core.BaseSessionHolder;
import app.core.CameraFrame;
import app.core.FrameConverter;
import app.core.UserInputRequest;
import de.valvidex.ai.websocket.ClassificationRequest;
import de.valvidex.ai.websocket.Corners;
import de.valvidex.ai.websocket.JalvoLiaDocumentRequest;
import de.valvidex.ai.websocket.ManualClassificationRequest;
import de.valvidex.ai.websocket.OcrConfirmationRequest;
import de.valvidex.ai.websocket.OcrRequest;
import de.valvidex.ai.websocket.Platform;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.StartRequest;
import de.valvidex.ai.websocket.banktransfer.BankTransferEndRequest;
import de.valvidex.ai.websocket.additionalDocument.UserInputDataRequest;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.ai.websocket.esigning.EsigningConsentScreenAndSendOtpSmsRequest;
import de.valvidex.ai.websocket.esigning.EsigningEnterOtpRequest;
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberRequest;
import de.valvidex.ai.websocket.messagepack.MessagePackHelper;
import de.valvidex.ai.websocket.nfc.DocumentSupportsNfcRequest;
import de.valvidex.ai.websocket.nfc.NfcDataVerificationRequest;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Serves one ident session on its own thread (SERVICE_CONTROLLER_THREAD). The steps the screens
 * post through the orchestrator's messenger go out on the websocket as the request of their state;
 * every answer of the service reaches the ident screen's handler: a response as a StateUpdate
 * (what 1, with the state the session was in), an error with its text (what 2).
 */
public class ServiceController implements Runnable, SessionController, Handler.Callback {

    private static final String TAG = "ServiceController";

    public final FrontendController frontendController;
    public volatile boolean running = true;
    // The next state of the last answer: the state the session is in.
    public volatile SessionState sessionState = SessionState.START;

    public ServiceController(FrontendController frontendController) {
        this.frontendController = frontendController;
        // Made here, before the socket connects, so the start posted on connection has a way out.
        IDnowOrchestrator.getInstance().messenger = new Messenger(this, this);
    }

    /** The messenger's thread: what 2 carries a step posted by IDnowOrchestrator.postMessage. */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 2 || !(message.obj instanceof BaseSessionHolder)) {
            return false;
        }
        WebSocketClient client = (WebSocketClient) frontendController;
        WebSocketRequest<?> request = requestFor((BaseSessionHolder<?>) message.obj, client.nextRequestId(), client.token);
        if (request != null) {
            client.send(request, request.getState());
        }
        return true;
    }

    /**
     * The request of a posted step: the state names the command; images come with the step, the
     * document chosen by the user as its ManualClassificationRequest.Data. Null for a state that
     * sends nothing and waits for the service.
     */
    public static WebSocketRequest<?> requestFor(BaseSessionHolder<?> step, int id, String token) {
        SessionState state = step.sessionState;
        if (step instanceof ConfirmationRequest) {
            return new OcrConfirmationRequest(id, token, state, new OcrConfirmationRequest.Data((Boolean) step.payload));
        }
        WebSocketRequest<?> chipOrBankRequest = chipOrBankRequest(state, id, token);
        if (chipOrBankRequest != null) {
            return chipOrBankRequest;
        }
        if (step instanceof UserInputRequest) {
            return new UserInputDataRequest(id, token, state, new UserInputDataRequest.Data(((UserInputRequest) step).payload.inputs));
        }
        WebSocketRequest<?> signing = signingRequest(state, id, token);
        if (signing != null) {
            return signing;
        }
        byte[] image = step.payload instanceof byte[] ? (byte[]) step.payload : null;
        // A step posted without an image goes out with the image the capture screen took of its
        // side (the OCR reads the side captured for the classification); with none, it waits for
        // the image the capture posts.
        if (image == null) {
            SessionState side = state == SessionState.FRONT_OCR ? SessionState.FRONT_SEGMENTATION
                    : state == SessionState.BACK_OCR ? SessionState.BACK_SEGMENTATION : state;
            image = IdentSession.getInstance().getImage(side);
        }
        // The face checks, and the back's capture and reading (capturing is off after the front's
        // shot), take the latest frame of the ident screen's camera.
        if (image == null && (isFaceCheck(state) || state == SessionState.BACK_SEGMENTATION || state == SessionState.BACK_OCR)) {
            image = cameraImage();
        }
        if (image == null && state != SessionState.START && state != SessionState.FRONT_MANUAL_CLASSIFICATION) {
            return null;
        }
        switch (state) {
            case START:
                return new StartRequest(id, token, new StartRequest.Data(Platform.ANDROID, new ArrayList<>()));
            case FRONT_SEGMENTATION:
            case BACK_SEGMENTATION:
                return new ClassificationRequest(id, token, state, new ClassificationRequest.Data(null, 0, image));
            case FRONT_MANUAL_CLASSIFICATION:
                if (step.payload instanceof ManualClassificationRequest.Data) {
                    return new ManualClassificationRequest(id, token, state, (ManualClassificationRequest.Data) step.payload);
                }
                return null;
            case FRONT_OCR:
            case BACK_OCR:
                return new OcrRequest(id, new OcrRequest.Data(image, ocrCorners(), null, IDnowOrchestrator.config.language), token, state);
            case FACE_FRONTAL_IMAGE_VERIFICATION:
                return faceRequest(Command.FRONTAL_IMAGE_VERIFICATION, id, token, state, image);
            case FACE_LOOKLEFT_IMAGE_VERIFICATION:
                return faceRequest(Command.LOOKLEFT_IMAGE_VERIFICATION, id, token, state, image);
            case FACE_LOOKRIGHT_IMAGE_VERIFICATION:
                return faceRequest(Command.LOOKRIGHT_IMAGE_VERIFICATION, id, token, state, image);
            case FACE_LIVENESS:
                return faceRequest(Command.LIVE_DETECTION, id, token, state, image);
            case FACE_COMPARISON:
                return faceRequest(Command.COMPARISON, id, token, state, image);
            default:
                return null;
        }
    }

    /**
     * The request of a step of the chip reading or the bank transfer: the plain step of its state
     * (START_NFC_COMPONENT, GENERATE_OAUTH_TOKEN, BANKTRANSFER_START), whether the MRZ scan found a
     * chip (NFC_MRZ_SCANNING), the chip reader's session (NFC_DATA_VERIFICATION), the transfer's
     * outcome (BANKTRANSFER_END); null for the other states.
     */
    private static WebSocketRequest<?> chipOrBankRequest(SessionState state, int id, String token) {
        IdentSession session = IdentSession.getInstance();
        switch (state) {
            case START_NFC_COMPONENT:
                return new WebSocketRequest<>(id, Command.START_NFC_COMPONENT, Version.getCurrent(), token, null, state);
            case GENERATE_OAUTH_TOKEN:
                return new WebSocketRequest<>(id, Command.GENERATE_OAUTH_TOKEN, Version.getCurrent(), token, null, state);
            case BANKTRANSFER_START:
                return new WebSocketRequest<>(id, Command.BANKTRANSFER_START, Version.getCurrent(), token, null, state);
            case NFC_MRZ_SCANNING:
                return new DocumentSupportsNfcRequest(id, token, state, new DocumentSupportsNfcRequest.Data(session.nfcChipSupported));
            case NFC_DATA_VERIFICATION:
                return new NfcDataVerificationRequest(id, token, state, new NfcDataVerificationRequest.Data(session.readIdSessionId));
            case BANKTRANSFER_END:
                return new BankTransferEndRequest(id, token, state,
                        new BankTransferEndRequest.Data(PlatformSettings.getInstance().bankTransferSuccess));
            default:
                return null;
        }
    }

    /**
     * The signing step's requests: the number the user confirmed, the consent (the approval
     * screen's continue), the code the SMS brought; what the screens keep in the ident session.
     */
    public static WebSocketRequest<?> signingRequest(SessionState state, int id, String token) {
        IdentSession session = IdentSession.getInstance();
        switch (state) {
            case ESIGNING_INPUT_MOBILE_NUMBER:
                return new EsigningInputMobileNumberRequest(id, token, state,
                        new EsigningInputMobileNumberRequest.Data(session.selectedCountryCode, session.selectedNumber));
            case ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS:
                return new EsigningConsentScreenAndSendOtpSmsRequest(id, token, state, new EsigningConsentScreenAndSendOtpSmsRequest.Data(true));
            case ESIGNING_ENTER_OTP:
                return new EsigningEnterOtpRequest(id, token, state, new EsigningEnterOtpRequest.Data(session.otpCode));
            default:
                return null;
        }
    }

    /** The card cutout's corners the instruction screen drew (the ident screen's ocrData), if any. */
    private static Corners ocrCorners() {
        IDnowActivity activity = IDnowOrchestrator.getInstance().identActivity;
        return activity != null ? activity.ocrData.corners : null;
    }

    private static boolean isFaceCheck(SessionState state) {
        return state == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION || state == SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION
                || state == SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION || state == SessionState.FACE_LIVENESS
                || state == SessionState.FACE_COMPARISON;
    }

    /** The camera's latest frame as JPEG at the imageQuality setting, waiting for one while the camera streams. */
    private static byte[] cameraImage() {
        try {
            CameraFrame frame = IDnowOrchestrator.getInstance().state.takeFrame(5000L);
            if (frame == null) {
                return null;
            }
            Integer quality = PlatformSettings.getInstance().imageQuality;
            return FrameConverter.compressToJpeg(FrameConverter.yuvToBitmap(frame.data, frame.width, frame.height), quality == null ? 100 : quality);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static WebSocketRequest<?> faceRequest(Command command, int id, String token, SessionState state, byte[] image) {
        return new JalvoLiaDocumentRequest(id, command, token, new JalvoLiaDocumentRequest.Data(null, image, null, null), state);
    }

    /** Hands the service's answers to the ident screen until stopped. */
    @Override
    public void run() {
        WebSocketClient client = (WebSocketClient) frontendController;
        while (running) {
            byte[] bytes;
            try {
                bytes = client.received.poll(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (bytes != null) {
                deliver(bytes);
            }
        }
    }

    public void deliver(byte[] bytes) {
        try {
            if (MessagePackHelper.isError(bytes)) {
                hand(2, MessagePackHelper.unpackError(bytes).getError());
                return;
            }
            WebSocketResponse response = MessagePackHelper.unpackResponse(bytes);
            StateUpdate update = new StateUpdate(response, sessionState);
            if (response.getNextState() != null && response.getNextState() != SessionState.NONE) {
                sessionState = response.getNextState();
            }
            hand(1, update);
        } catch (Exception e) {
            Log.e(TAG, "Unreadable answer", e);
            hand(2, e.getMessage());
        }
    }

    private static void hand(int what, Object obj) {
        IDnowActivity activity = IDnowOrchestrator.getInstance().identActivity;
        Handler handler = activity != null ? activity.handler : null;
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void release() {
        ((WebSocketClient) frontendController).received.clear();
    }
}
