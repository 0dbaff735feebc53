/*
 * Drives the identification screen's server calls and real-time connections, forwarding each
 * outcome to one IdentificationPresenterCallback. It owns one request builder per call, plus a
 * private RequestQueue for the signal-ready, TAN check and confirmation requests. Identification
 * lookup goes through the app-wide AppConfig queue instead. Pusher and TokBox connections are
 * delegated to the injected managers. destroy() shuts down the private queue and drops the
 * builders and callback, so the request methods must not be called afterwards. Responses that
 * still arrive see a null callback and are ignored.
 */
package de.dallavex.identityvideo.activity.identification;

import android.content.Context;

import de.dallavex.identityvideo.PusherManager;
import de.dallavex.identityvideo.TokBoxManager;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.RequestQueue;

import core.LogSettings;

public class IdentificationPresenter {

    /**
     * Private queue for the requests built by signalReady, checkTan and sendConfirmation.
     */
    private RequestQueue requestQueue;
    private IdentificationPresenterCallback callback;

    private IdentificationConnectionRequest identificationConnectionRequest;
    private SignalReadyRequest signalReadyRequest;
    private CheckTanRequest checkTanRequest;
    private SendConfirmationRequest sendConfirmationRequest;

    private final PusherManager pusherManager;
    private final TokBoxManager tokBoxManager;

    public IdentificationPresenter(PusherManager pusherManager,
                                   TokBoxManager tokBoxManager, IdentificationPresenterCallback callback) {
        this.pusherManager = pusherManager;
        this.tokBoxManager = tokBoxManager;
        this.callback = callback;

        requestQueue = new RequestQueue();

        identificationConnectionRequest = new IdentificationConnectionRequest();
        signalReadyRequest = new SignalReadyRequest();
        checkTanRequest = new CheckTanRequest();
        sendConfirmationRequest = new SendConfirmationRequest();
    }

    public void retrieveInformation(String hash) {
        // Looks up the identification by hash; any error code from the connection request is
        // passed on unchanged as a connection failure.
        AppConfig.getInstance().addToRequestQueue(identificationConnectionRequest.identificationConnect(hash, new IdentificationConnectionRequest.IdentificationConnectionCallback() {
            @Override
            public void onIdentificationSuccess(IdentificationData data) {
                if (callback != null) {
                    callback.onInformationRetrieved(data);
                }
            }

            @Override
            public void onIdentificationError(int error, Exception e) {
                if (callback != null) {
                    callback.onConnectionFailure(error);
                }
            }
        }));
    }

    public void signalReady(String identificationHash, String p2pSessionId) {
        // Error codes from SignalReadyRequest, such as 6 for a 400, share onConnectionFailure with
        // the other flows.
        requestQueue.addRequestToQueue(signalReadyRequest.signalReady(identificationHash, p2pSessionId, new SignalReadyRequest.SignalReadyCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSignalReady();
                }
            }

            @Override
            public void onError(int error) {
                if (callback != null) {
                    callback.onConnectionFailure(error);
                }
            }
        }));
    }


    public void checkTan(String identificationId, String tanCode) {
        // Logs one event before the check and one per outcome. An error logs the same event name
        // as an invalid TAN, but the callback still tells the two apart through
        // onTanRequestFailed.
        Logger.log("TANBestaetigen");
        requestQueue.addRequestToQueue(checkTanRequest.checkTanCode(identificationId, tanCode, new CheckTanRequest.CheckTanCallback() {
            @Override
            public void onTanValid(boolean tanValid, String transactionId) {
                Logger.log(tanValid ? "TANPositiv" : "TANNegativ");
                if (callback != null) {
                    callback.onTanRequestSuccess(tanValid, transactionId);
                }
            }

            @Override
            public void onError() {
                Logger.log("TANNegativ");
                if (callback != null) {
                    callback.onTanRequestFailed();
                }
            }
        }));
    }

    public void sendConfirmation(String hash, String sessionId) {
        // The hash is sent as the confirmation's action value. Success is ignored and only
        // failures reach the callback.
        requestQueue.addRequestToQueue(sendConfirmationRequest.sendConfirmation(hash, sessionId, new SendConfirmationRequest.SendConfirmationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onSendConfirmationFailed();
                }
            }
        }));
    }

    /**
     * A null order id is ignored, and any exception from connecting is reported as connection
     * failure code 8.
     */
    public void connectToPusher(String orderId) {
        if (orderId == null) {
            return;
        }
        try {
            pusherManager.connect(orderId);
        } catch (Exception ex) {
            boolean loggingEnabled = LogSettings.enabled;
            callback.onConnectionFailure(8);
        }
    }

    public void connectToTokBox(Context context, String sessionId, String token) {
        tokBoxManager.connect(context, sessionId, token);
    }

    /**
     * A second call finds requestQueue null and only reassigns nulls.
     */
    public void destroy() {
        if (requestQueue != null) {
            requestQueue.destroy();
            requestQueue = null;
        }
        identificationConnectionRequest = null;
        signalReadyRequest = null;
        checkTanRequest = null;
        sendConfirmationRequest = null;
        callback = null;
    }

    public interface IdentificationPresenterCallback {

        void onInformationRetrieved(IdentificationData data);

        void onConnectionFailure(int error);

        void onSignalReady();

        void onTanRequestSuccess(boolean tanValid, String transactionId);

        void onTanRequestFailed();

        void onSendConfirmationFailed();
    }
}
