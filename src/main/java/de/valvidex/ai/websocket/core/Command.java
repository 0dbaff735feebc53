package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.valvidex.ai.websocket.AbortRequest;
import de.valvidex.ai.websocket.ClassificationRequest;
import de.valvidex.ai.websocket.ClassificationResponse;
import de.valvidex.ai.websocket.DocumentImageVerificationRequest;
import de.valvidex.ai.websocket.DocumentImageVerificationResponse;
import de.valvidex.ai.websocket.FaceComparisonResponse;
import de.valvidex.ai.websocket.FinishResponse;
import de.valvidex.ai.websocket.FrontalFaceImageVerificationResponse;
import de.valvidex.ai.websocket.JalvoLiaDocumentRequest;
import de.valvidex.ai.websocket.JalvoLiaLivenessResponse;
import de.valvidex.ai.websocket.LivenessDetectionResponse;
import de.valvidex.ai.websocket.LookLeftFaceImageVerificationResponse;
import de.valvidex.ai.websocket.LookRightFaceImageVerificationResponse;
import de.valvidex.ai.websocket.ManualClassificationRequest;
import de.valvidex.ai.websocket.ManualClassificationResponse;
import de.valvidex.ai.websocket.OcrConfirmationRequest;
import de.valvidex.ai.websocket.OcrRequest;
import de.valvidex.ai.websocket.OcrResponse;
import de.valvidex.ai.websocket.SecurityFeatureRequest;
import de.valvidex.ai.websocket.SecurityFeatureResponse;
import de.valvidex.ai.websocket.SegmentationRequest;
import de.valvidex.ai.websocket.SegmentationResponse;
import de.valvidex.ai.websocket.StartRequest;
import de.valvidex.ai.websocket.TrackingConfirmationRequest;
import de.valvidex.ai.websocket.additionalDocument.StartDocumentComponentResponse;
import de.valvidex.ai.websocket.additionalDocument.UserInputDataRequest;
import de.valvidex.ai.websocket.banktransfer.BankTransferEndRequest;
import de.valvidex.ai.websocket.banktransfer.BankTransferStartResponse;
import de.valvidex.ai.websocket.esigning.EsigningConsentScreenAndSendOtpSmsRequest;
import de.valvidex.ai.websocket.esigning.EsigningEnterOtpRequest;
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberRequest;
import de.valvidex.ai.websocket.esigning.EsigningInputMobileNumberResponse;
import de.valvidex.ai.websocket.nfc.DocumentSupportsNfcRequest;
import de.valvidex.ai.websocket.nfc.GenerateOauthTokenResponse;
import de.valvidex.ai.websocket.nfc.NfcDataVerificationRequest;
import de.valvidex.ai.websocket.nfc.StartNfcComponentResponse;

import java.io.IOException;

/**
 * The kind of a message, sent under "command" by name. Each command knows the request and the
 * response type its payload binds to; the image-check commands that carry images (frontal, look
 * left/right, liveness, comparison, Jalvolia liveness) share JalvoLiaDocumentRequest.
 */
public enum Command {
    START(StartRequest.class, null),
    CLASSIFICATION(ClassificationRequest.class, ClassificationResponse.class),
    MANUAL_CLASSIFICATION(ManualClassificationRequest.class, ManualClassificationResponse.class),
    SEGMENTATION(SegmentationRequest.class, SegmentationResponse.class),
    DOCUMENT_IMAGE_VERIFICATION(DocumentImageVerificationRequest.class, DocumentImageVerificationResponse.class),
    OCR(OcrRequest.class, OcrResponse.class),
    OCR_CONFIRMATION(OcrConfirmationRequest.class, null),
    SECURITY_FEATURE(SecurityFeatureRequest.class, SecurityFeatureResponse.class),
    TRACKING_CONFIRMATION(TrackingConfirmationRequest.class, null),
    FRONTAL_IMAGE_VERIFICATION(JalvoLiaDocumentRequest.class, FrontalFaceImageVerificationResponse.class),
    LOOKLEFT_IMAGE_VERIFICATION(JalvoLiaDocumentRequest.class, LookLeftFaceImageVerificationResponse.class),
    LOOKRIGHT_IMAGE_VERIFICATION(JalvoLiaDocumentRequest.class, LookRightFaceImageVerificationResponse.class),
    LIVE_DETECTION(JalvoLiaDocumentRequest.class, LivenessDetectionResponse.class),
    JALVOLIA_LIVENESS(JalvoLiaDocumentRequest.class, JalvoLiaLivenessResponse.class),
    COMPARISON(JalvoLiaDocumentRequest.class, FaceComparisonResponse.class),
    DOCUMENT_SUPPORTS_NFC(DocumentSupportsNfcRequest.class, null),
    START_NFC_COMPONENT(null, StartNfcComponentResponse.class),
    NFC_DATA_VERIFICATION(NfcDataVerificationRequest.class, null),
    GENERATE_OAUTH_TOKEN(null, GenerateOauthTokenResponse.class),
    ESIGNING_INPUT_MOBILE_NUMBER(EsigningInputMobileNumberRequest.class, EsigningInputMobileNumberResponse.class),
    ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS(EsigningConsentScreenAndSendOtpSmsRequest.class, null),
    ESIGNING_ENTER_OTP(EsigningEnterOtpRequest.class, null),
    // The additional document: its start (the service's answer only) and the user input's values.
    START_DOCUMENT_COMPONENT(null, StartDocumentComponentResponse.class),
    USER_INPUT(UserInputDataRequest.class, null),
    BANKTRANSFER_START(null, BankTransferStartResponse.class),
    BANKTRANSFER_END(BankTransferEndRequest.class, null),
    FINISH(null, FinishResponse.class),
    // The ident screen's abort (RequestFactory.createAbortRequest); the service ends the ident.
    ABORT(AbortRequest.class, null);

    public final Class<? extends WebSocketRequest> requestType;
    public final Class<? extends WebSocketResponse> responseType;

    Command(Class<? extends WebSocketRequest> requestType, Class<? extends WebSocketResponse> responseType) {
        this.requestType = requestType;
        this.responseType = responseType;
    }

    /**
     * Binds the bytes to this command's request type; a request of a command with none
     * (START_NFC_COMPONENT, GENERATE_OAUTH_TOKEN, BANKTRANSFER_START: a plain step of its state)
     * binds to a plain WebSocketRequest.
     */
    public WebSocketRequest unpackRequest(ObjectMapper mapper, byte[] msgpMsg) throws IOException {
        Class<? extends WebSocketRequest> type = requestType != null ? requestType : WebSocketRequest.class;
        return mapper.readValue(msgpMsg, type);
    }

    /**
     * Binds the bytes to this command's response type; the answer to a command with none (START,
     * OCR_CONFIRMATION, ...) carries only its next state and binds to a plain WebSocketResponse.
     */
    public WebSocketResponse unpackResponse(ObjectMapper mapper, byte[] msgpMsg) throws IOException {
        Class<? extends WebSocketResponse> type = responseType != null ? responseType : WebSocketResponse.class;
        return mapper.readValue(msgpMsg, type);
    }
}
