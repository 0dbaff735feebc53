/*
 * Builds the request telling the server that an identification's video session is ready, with the
 * identification hash and peer-to-peer session id in a JSON body. Results and errors both end in
 * onResultResponse, which decides only by status code and turns it into success or a numeric error
 * for SignalReadyCallback. The caller queues the returned request.
 */
package de.dallavex.identityvideo.activity.identification;

import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.VoidRequest;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class SignalReadyRequest {

    private static final String TAG = "SignalReadyRequest";

    public SignalReadyRequest() {
    }

    private void addSignalReadyData(String identificationHash, String p2pSessionId, VoidRequest videoConnected) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("identification_hash", identificationHash);
        data.put("p2p_session_id", p2pSessionId);
        videoConnected.setJsonEntity(data);
    }

    /**
     * Errors are classified by status code alone, the same way as results; the exception is not
     * passed on.
     */
    private void onErrorResponse(int statusCode, Exception e, SignalReadyCallback callback) {
        onResultResponse(statusCode, callback);
    }

    /**
     * Only 202 Accepted is success. 400 gives 6, 404 gives 0, 500 or more gives 2 and everything
     * else gives 3, so a plain 200 reports error 3.
     */
    private void onResultResponse(int statusCode, SignalReadyCallback callback) {
        if (callback == null) {
            return;
        }

        if (statusCode == HttpURLConnection.HTTP_ACCEPTED) {
            callback.onSuccess();
        } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            callback.onError(6);
        } else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            callback.onError(0);
        } else if (statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
            callback.onError(2);
        } else {
            callback.onError(3);
        }
    }

    public VoidRequest signalReady(String identificationHash, String p2pSessionId, final SignalReadyCallback callback) {

        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/ready";
        VoidRequest videoConnected = new VoidRequest(url,
                0, new VoidRequest.VoidRequestResultCallback() {
            @Override
            public void onError(int statusCode, Exception e, NetworkRequest<Void> request) {
                onErrorResponse(statusCode, e, callback);
            }

            @Override
            public void onResult(int statusCode, Void result, NetworkRequest<Void> request) {
                onResultResponse(statusCode, callback);
            }
        });
        // A failure to build the body is ignored, and the request is returned without it.
        try {
            addSignalReadyData(identificationHash, p2pSessionId, videoConnected);
        } catch (JSONException ignore) {
        }
        return videoConnected;
    }

    public interface SignalReadyCallback {
        void onSuccess();

        void onError(int error);
    }

}
