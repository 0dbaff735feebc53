/*
 * Builds the request that sends a confirmation for a peer-to-peer session. It puts the session id
 * and the given action into a JSON body for the identifications/confirm endpoint. Only HTTP 200
 * counts as success; any other status follows the same onError path as a transport failure. The
 * caller queues the returned request.
 */
package de.dallavex.identityvideo.activity.identification;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class SendConfirmationRequest {

    private static final String TAG = "SendConfirmationRequest";

    public SendConfirmationRequest() {
    }


    public JsonObjectRequest sendConfirmation(String action, String p2pSessionId, final SendConfirmationCallback callback) {

        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/confirm";
        JsonObjectRequest request = new JsonObjectRequest(url, 0, new JsonObjectRequest.JsonObjectRequestCallback() {
            @Override
            public void onError(int statusCode, Exception e, NetworkRequest<JSONObject> request) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onResult(int statusCode, JSONObject result, NetworkRequest<JSONObject> request) {
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // Reuses this listener's own onError, so a non-200 answer such as 204 reaches
                    // the callback exactly like a failed request.
                    onError(statusCode, new Exception("Unexpected statusCode"), request);
                }
            }
        });
        // If the body cannot be built, the request is returned without one.
        try {
            JSONObject data = new JSONObject();
            data.put("p2p_session_id", p2pSessionId);
            data.put("action_", action);
            request.setJsonEntity(data);
        } catch (JSONException ignore) {
        }
        return request;
    }

    public interface SendConfirmationCallback {

        void onSuccess();

        void onError();
    }

}
