/*
 * Builds the request that checks a TAN code for one identification and turns the server's answer
 * into a callback. checkTanCode sends a JSON body holding the code to the identification's check
 * endpoint. Its listener routes through onCheckTanResult, which accepts only HTTP 200 and reads
 * validity from parseTanResponse. Every other outcome ends in CheckTanCallback.onError, including
 * transport errors and unreadable fields. The request is only built here; the caller queues it.
 */
package de.dallavex.identityvideo.activity.identification;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.UrlConfig;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

class CheckTanRequest {

    private static final String TAN_CODE = "tan_code";
    private static final String TRANSACTION_ID = "client_transaction_id";

    private static final String TAG = "CheckTanRequest";

    public interface CheckTanCallback {
        void onTanValid(boolean tanValid, String transactionId);

        void onError();
    }

    public CheckTanRequest() {
    }

    /**
     * Returns the transaction id when the response has one and null otherwise, so a 200 without
     * that key means a rejected TAN rather than an error.
     */
    private String parseTanResponse(JSONObject tanResponse) throws JSONException {
        String tanId;
        if (tanResponse.has(TRANSACTION_ID)) {
            tanId = tanResponse.getString(TRANSACTION_ID);
        } else {
            tanId = null;
        }
        return tanId;
    }

    private void onCheckTanError(Exception pError, CheckTanCallback pCallback) {
        if (pCallback != null) {
            pCallback.onError();
        }
    }

    /**
     * A 200 with {"client_transaction_id":"x"} gives onTanValid(true, "x"), and a 200 with an
     * empty object gives onTanValid(false, null). Any other status, e.g. 403, goes to onError.
     */
    private void onCheckTanResult(int pStatusCode, JSONObject response, CheckTanCallback pCallback) {
        if (pStatusCode == HttpURLConnection.HTTP_OK) {
            try {
                String tanId = parseTanResponse(response);
                if (pCallback != null) {
                    pCallback.onTanValid(tanId != null, tanId);
                }
            } catch (JSONException e) {
                onCheckTanError(e, pCallback);
            }
        } else {
            onCheckTanError(new Exception("Unexpected statusCode"), pCallback);
        }
    }

    public JsonObjectRequest checkTanCode(String identificationId, String tanCode, final CheckTanCallback callback) {
        String url = UrlConfig.Vos.getEndpointUrl() + "identifications/" + identificationId + "/check";
        final JsonObjectRequest request = new JsonObjectRequest(url,
                0, new JsonObjectRequest.JsonObjectRequestCallback() {
            @Override
            public void onError(int statusCode, Exception e, NetworkRequest<JSONObject> request) {
                onCheckTanError(e, callback);
            }

            @Override
            public void onResult(int statusCode, JSONObject result, NetworkRequest<JSONObject> request) {
                onCheckTanResult(statusCode, result, callback);
            }
        });
        // If the body cannot be built, the request is still returned, just without the TAN entity.
        try {
            JSONObject data = new JSONObject();
            data.put(TAN_CODE, tanCode);
            request.setJsonEntity(data);
        } catch (JSONException ignore) {
        }
        return request;
    }
}
