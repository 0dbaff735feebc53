/*
 * Packs every request and response of the fixture lists with MessagePackHelper, reads the command
 * or the next state back from the raw bytes, unpacks, and packs again. The second packing must
 * equal the first byte for byte, and the unpacked object must be of exactly the same class, so a
 * field the unpack loses or a class mapped to the wrong type makes a test fail. Errors go through
 * their own pack and unpack pair, and bytes whose command names no Command constant must be
 * rejected. The shared constants keep each fixture on one line.
 */
package de.valvidex.ai.websocket.messagepack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.valvidex.ai.websocket.*;
import de.valvidex.ai.websocket.banktransfer.BankTransferEndRequest;
import de.valvidex.ai.websocket.banktransfer.BankTransferStartResponse;
import de.valvidex.ai.websocket.additionalDocument.StartDocumentComponentResponse;
import de.valvidex.ai.websocket.additionalDocument.UserInputDataRequest;
import de.valvidex.ai.websocket.additionalDocument.UserInputField;
import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.ErrorResponse;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.core.WebSocketResponse;
import de.valvidex.ai.websocket.esigning.*;
import de.valvidex.ai.websocket.nfc.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs on Robolectric: msgpack-core reads android.os.Build when it finds it on the class path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessagePackHelperTest {

    /**
     * Shared by the fixtures below; the round trip only compares them through the packed bytes, so
     * any values do.
     */
    static final String T = "tok";
    static final Corners C = new Corners(1, 2, 3, 4, 5, 6, 7, 8);
    static final byte[] IMG = {1, 2, 3};
    static final SessionState S = SessionState.FRONT_OCR;

    /**
     * One instance of each request class, with ids 1 to 19 so that a failing case is easy to find.
     */
    static List<WebSocketRequest<?>> requests() {
        return Arrays.asList(
                new StartRequest(1, T, new StartRequest.Data(Platform.ANDROID, Collections.singletonList(DeviceFeature.NFC))),
                new ClassificationRequest(2, T, S, new ClassificationRequest.Data(C, 10, IMG)),
                new ManualClassificationRequest(3, T, S, new ManualClassificationRequest.Data("DE", DocumentType.PASSPORT, "x", DocumentOrientation.UP)),
                new SegmentationRequest(4, T, S, new SegmentationRequest.Data(true, false, IMG)),
                new DocumentImageVerificationRequest(5, new DocumentImageVerificationRequest.Data(C, IMG), T, S),
                new OcrRequest(6, new OcrRequest.Data(IMG, C, Collections.singletonList(new ClassificationResult("DE", 0.5)), "x"), T, S),
                new OcrConfirmationRequest(7, T, S, new OcrConfirmationRequest.Data(true)),
                new SecurityFeatureRequest(8, new SecurityFeatureRequest.Data(IMG, C, 9L), T, S),
                new TrackingConfirmationRequest(9, T, S, new TrackingConfirmationRequest.Data(true)),
                new JalvoLiaDocumentRequest(10, Command.COMPARISON, T, new JalvoLiaDocumentRequest.Data("scan", IMG, IMG, IMG), S),
                new DocumentSupportsNfcRequest(11, T, S, new DocumentSupportsNfcRequest.Data(true)),
                new NfcDataVerificationRequest(12, T, S, new NfcDataVerificationRequest.Data("nfc")),
                new EsigningInputMobileNumberRequest(13, T, S, new EsigningInputMobileNumberRequest.Data("+49", "123")),
                new EsigningConsentScreenAndSendOtpSmsRequest(14, T, S, new EsigningConsentScreenAndSendOtpSmsRequest.Data(true)),
                new EsigningEnterOtpRequest(15, T, S, new EsigningEnterOtpRequest.Data("0000")),
                new BankTransferEndRequest(16, T, S, new BankTransferEndRequest.Data(true)),
                new AbortRequest(17, T),
                new UserInputDataRequest(18, T, S, new UserInputDataRequest.Data(Collections.singletonList(new UserInputResult("city", "Berlin")))),
                // A command without a request type (the step of its state) goes as a plain request.
                new WebSocketRequest<>(19, Command.GENERATE_OAUTH_TOKEN, Version.getCurrent(), T, null, SessionState.GENERATE_OAUTH_TOKEN));
    }

    /**
     * One instance of each response class, with ids 1 to 18; FinishResponse carries FINISHED as
     * its next state and the others carry the shared state.
     */
    static List<WebSocketResponse<?>> responses() {
        return Arrays.asList(
                new ClassificationResponse(1, T, S, new ClassificationResponse.Data(Collections.singletonList(new ClassificationResult("DE", 0.9)), Collections.emptyMap())),
                new ManualClassificationResponse(2, T, S, new ManualClassificationResponse.Data(new ClassificationResult("DE", 0.9))),
                new SegmentationResponse(3, T, S, new SegmentationResponse.Data(C)),
                new DocumentImageVerificationResponse(4, T, S, new DocumentImageVerificationResponse.Data(true, "ok")),
                new OcrResponse(5, T, S, new OcrResponse.Data(Collections.singletonList(new OcrResult("name", "Anna", true)), true, 1)),
                new SecurityFeatureResponse(6, T, S, new SecurityFeatureResponse.Data(true)),
                new FrontalFaceImageVerificationResponse(7, T, S, new FrontalFaceImageVerificationResponse.Data(true, "x")),
                new LookLeftFaceImageVerificationResponse(8, T, S, new LookLeftFaceImageVerificationResponse.Data(true, "x")),
                new LookRightFaceImageVerificationResponse(9, T, S, new LookRightFaceImageVerificationResponse.Data(true, "x")),
                new LivenessDetectionResponse(10, T, S, new LivenessDetectionResponse.Data(true)),
                new JalvoLiaLivenessResponse(11, T, new JalvoLiaLivenessResponse.Data(true, "x"), S),
                new FaceComparisonResponse(12, T, S, new FaceComparisonResponse.Data(true)),
                new StartNfcComponentResponse(13, T, S, new StartNfcComponentResponse.Data("P", "1", "2", "3", "4", "5", "D")),
                new GenerateOauthTokenResponse(14, T, S, new GenerateOauthTokenResponse.Data("o")),
                new EsigningInputMobileNumberResponse(15, T, S, new EsigningInputMobileNumberResponse.Data(true)),
                new BankTransferStartResponse(16, T, S, new BankTransferStartResponse.Data("http://127.0.0.1/")),
                new FinishResponse(17, T, SessionState.FINISHED, new FinishResponse.Data(true)),
                new StartDocumentComponentResponse(18, T, S, new StartDocumentComponentResponse.Data("PROOF_OF_ADDRESS", 1.5, 1.0,
                        Collections.singletonList(new UserInputField("country", "country", true, Collections.singletonList(new UserInputField.Option("Germany", "DE")))))));
    }

    @Test
    public void everyRequestKindSurvivesThePackRoundTrip() throws Exception {
        for (WebSocketRequest<?> request : requests()) {
            // getCommand reads the command straight from the packed bytes, and it has to agree
            // with the command of the object that was packed.
            byte[] packed = MessagePackHelper.packRequest(request);
            assertEquals(request.getCommand(), MessagePackHelper.getCommand(packed));
            WebSocketRequest<?> back = MessagePackHelper.unpackRequest(packed);
            // The objects themselves are not compared for equality: the exact subclass and the
            // state are checked here, and every field is checked through the repacked bytes below.
            assertSame(request.getClass(), back.getClass());
            assertEquals(request.getState(), back.getState());
            // The simple class name labels the failing fixture. For example, a data field that
            // unpackRequest drops would be missing from the second array, and the two arrays would
            // differ.
            assertArrayEquals(request.getClass().getSimpleName(), packed, MessagePackHelper.packRequest(back));
        }
    }

    @Test
    public void everyResponseKindSurvivesThePackRoundTrip() throws Exception {
        for (WebSocketResponse<?> response : responses()) {
            byte[] packed = MessagePackHelper.packResponse(response);
            // The next state is read from the raw bytes, and isError has to be false for every
            // response that is not an ErrorResponse.
            assertEquals(response.getNextState(), MessagePackHelper.getNextState(packed));
            assertFalse(MessagePackHelper.isError(packed));
            WebSocketResponse<?> back = MessagePackHelper.unpackResponse(packed);
            assertSame(response.getClass(), back.getClass());
            // The same byte-for-byte check as for requests, which catches any field the unpack
            // loses.
            assertArrayEquals(response.getClass().getSimpleName(), packed, MessagePackHelper.packResponse(back));
        }
    }

    @Test
    public void anErrorIsRecognisedAndItsNextStateIsProcessFailed() throws Exception {
        // The ErrorResponse is built with only an id and a message and is packed with packError,
        // yet the next state read from its bytes must be PROCESS_FAILED.
        byte[] packed = MessagePackHelper.packError(new ErrorResponse(4, "bad image"));
        assertTrue(MessagePackHelper.isError(packed));
        assertEquals(SessionState.PROCESS_FAILED, MessagePackHelper.getNextState(packed));
        assertEquals("bad image", MessagePackHelper.unpackError(packed).getError());
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownCommandIsRejected() throws Exception {
        // The bytes are written with the helper's objectMapper, not packRequest, so they hold only
        // a command key whose value names no Command constant; getCommand has to throw
        // IllegalArgumentException for it.
        MessagePackHelper.getCommand(MessagePackHelper.objectMapper.writeValueAsBytes(Collections.singletonMap("command", "DANCE")));
    }
}
