/*
 * Runs one step of an identification session over a websocket, chosen by the step number given at
 * construction. start saves the caller's session state and sends the request that belongs to the
 * step, built from the stream ID, the socket client and values read from the SessionData
 * singleton. finish, called with the server's answer, pairs that saved state with the response, so
 * start has to run before finish. Steps 0 to 4 each have their own request, and any other number
 * falls back to the consent-screen and SMS one-time-password request.
 */
package app.core;

import android.text.TextUtils;
import android.util.Base64;

import de.valvidex.ai.websocket.RequestFactory;
import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class SessionStepHandler extends SessionStep {

    /**
     * Fixed for the handler's lifetime; start and finish both switch on it.
     */
    public final int step;

    public SessionStepHandler(IdentControlBase handler, int i) {
        super(handler);
        this.step = i;
    }

    @Override
    public void start(StepArguments arguments) {
        switch (step) {
            // Mobile-number input request for e-signing, with the provider and token taken from
            // the session singleton.
            case 0: {
                sessionState = arguments.state;
                IdentControl ident = (IdentControl) this.control;

                int streamId = ident.getStreamId();
                String provider = SessionData.getInstance().provider;
                String token = SessionData.getInstance().token;
                ident.sendRequest(RequestFactory.createEsigningInputMobileNumberRequest(streamId, ident.socketClient, sessionState, provider, token), sessionState);
                return;
            }
            // Liveness upload: up to six Base64 strings are read, the first decoded into the video
            // argument and the next five into the raw ones.
            case 1: {
                SdkLog.log("Face Tech started*");
                sessionState = arguments.state;
                String sessionId = SessionData.getInstance().sessionId;
                String[] livenessSignature = SessionData.getInstance().livenessSignature;
                byte[] jalvoliaLivenessRawVideo, jalvoliaLivenessRaw0, jalvoliaLivenessRaw1, jalvoliaLivenessRaw2, jalvoliaLivenessRaw3, jalvoliaLivenessRaw4;
                jalvoliaLivenessRaw0 = jalvoliaLivenessRaw1 = jalvoliaLivenessRaw2 = jalvoliaLivenessRaw3 = jalvoliaLivenessRaw4 = jalvoliaLivenessRawVideo = null;
                if (livenessSignature != null) {
                    // entries decoded before a malformed one are kept, the rest stay null
                    try {
                        // Flag 0 is the default Base64 mode; an index past the end of the array
                        // leaves its slot null, so three strings fill the video, raw0 and raw1
                        // only.
                        jalvoliaLivenessRawVideo = (livenessSignature.length > 0 ? Base64.decode(livenessSignature[0], 0) : null);
                        jalvoliaLivenessRaw0 = (livenessSignature.length > 1 ? Base64.decode(livenessSignature[1], 0) : null);
                        jalvoliaLivenessRaw1 = (livenessSignature.length > 2 ? Base64.decode(livenessSignature[2], 0) : null);
                        jalvoliaLivenessRaw2 = (livenessSignature.length > 3 ? Base64.decode(livenessSignature[3], 0) : null);
                        jalvoliaLivenessRaw3 = (livenessSignature.length > 4 ? Base64.decode(livenessSignature[4], 0) : null);
                        jalvoliaLivenessRaw4 = (livenessSignature.length > 5 ? Base64.decode(livenessSignature[5], 0) : null);
                    } catch (IllegalArgumentException e) {
                        e.getMessage();
                    }
                }
                // Nothing is sent without a session ID and a decoded video, and in that case the
                // stored data stays for a later attempt.
                if (!TextUtils.isEmpty(sessionId) && jalvoliaLivenessRawVideo != null) {
                    IdentControl ident = (IdentControl) this.control;
                    int streamId = ident.getStreamId();
                    ident.sendRequest(RequestFactory.createJalvoLiaLivenessRequest(streamId, ident.socketClient, sessionState, sessionId, jalvoliaLivenessRawVideo, jalvoliaLivenessRaw0, jalvoliaLivenessRaw1, jalvoliaLivenessRaw2, jalvoliaLivenessRaw3, jalvoliaLivenessRaw4), sessionState);
                    // Clearing the ID and the signature after sending stops a repeated start from
                    // uploading the same liveness data twice.
                    SessionData.getInstance().sessionId = null;
                    SessionData.getInstance().livenessSignature = null;
                }
                return;
            }
            case 2: {
                SdkLog.log("Document Instruction started*");
                sessionState = arguments.state;
                IdentControl ident = (IdentControl) this.control;
                int streamId = ident.getStreamId();
                // Needs only the stream and the socket; the session state goes to sendRequest but
                // not into the request.
                ident.sendRequest(RequestFactory.createDocumentInstructionRequest(streamId, ident.socketClient), sessionState);
                return;
            }
            case 3: {
                sessionState = arguments.state;
                IdentControl ident = (IdentControl) this.control;
                int streamId = ident.getStreamId();
                // The NFC data is passed on as stored, without a null check.
                String nfcData = SessionData.getInstance().nfcData;
                ident.sendRequest(RequestFactory.createNfcDataVerificationRequest(streamId, ident.socketClient, sessionState, nfcData), sessionState);
                return;
            }
            case 4: {
                sessionState = arguments.state;
                IdentControl ident = (IdentControl) this.control;
                int streamId = ident.getStreamId();
                ident.sendRequest(RequestFactory.createGenerateOauthTokenRequest(streamId, ident.socketClient, sessionState), sessionState);
                return;
            }
            // Any step other than 0 to 4 uses this request.
            default: {
                sessionState = arguments.state;
                IdentControl ident = (IdentControl) this.control;

                int streamId = ident.getStreamId();
                ident.sendRequest(RequestFactory.createEsigningConsentScreenAndSendOtpSmsRequest(streamId, ident.socketClient, sessionState, true), sessionState);
                return;
            }
        }
    }

    /**
     * Every branch returns the state saved by start together with the response, and steps 1 and 2
     * also log completion; without an earlier start, the state is whatever the base class holds.
     */
    @Override
    public StepResult finish(WebSocketResponse response) {
        switch (step) {
            case 0: {
                response.toString();
                return new StepResult(sessionState, response);
            }
            case 1: {
                SdkLog.log("Face Tech finished*");
                return new StepResult(sessionState, response);
            }
            case 2: {
                SdkLog.log("Document Instruction finished*");
                return new StepResult(sessionState, response);
            }
            case 3: {
                response.toString();
                return new StepResult(sessionState, response);
            }
            case 4: {
                response.toString();
                return new StepResult(sessionState, response);
            }
            default: {
                response.toString();
                return new StepResult(sessionState, response);
            }
        }
    }
}
