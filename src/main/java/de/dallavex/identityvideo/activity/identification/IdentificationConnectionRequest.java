/*
 * Wraps two server flows as Volley requests and maps their outcomes to callbacks with integer
 * error codes. The identification connect flow builds form parameters from either a hash or a last
 * name plus short code. It sends them with PUT to the identifications endpoint and parses the body
 * into IdentificationData; the caller queues the returned request. Login first translates
 * credentials through SendTranslateCredentialsUseCase, then loads the order by id on the shared
 * AppConfig queue and parses it with Gson into OrderData. Both flows map HTTP errors the same way
 * and report unparseable bodies as code 9.
 */
package de.dallavex.identityvideo.activity.identification;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.google.gson.JsonSyntaxException;
import com.android.volley.VolleyError;

import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.OrderData;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;
import de.dallavex.identityvideo.usecases.SendTranslateCredentialsUseCase;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationConnectionRequest {

    private static final String TAG = "IdentificationRequests";
    private static final String IDENTIFICATION_HASH = "identification_hash";
    private static final String SHORT_CODE = "short_code";
    private static final String LAST_NAME = "last_name";

    private static final String PROCEDURE = "procedure";

    /**
     * The hash wins when present. The name and short code are sent only when both are non-empty,
     * so a half-filled pair or all-empty input yields an empty map and the request carries no
     * parameters.
     */
    private Map<String, String> getParams(String identificationHash, String lastName, String shortCode) {
        HashMap<String, String> map;
        map = new HashMap<>();
        if (!TextUtils.isEmpty(identificationHash)) {
            map.put(IDENTIFICATION_HASH, identificationHash);
        } else {
            if (!TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(shortCode)) {
                map.put(LAST_NAME, lastName);
                map.put(SHORT_CODE, shortCode);
            }
        }
        return map;
    }

    private StringRequest identificationConnect(final Map<String, String> paramsMap, final IdentificationConnectionCallback callback) {
        UrlConfig.Vos.getEndpointUrl();
        // request method 2 (PUT)
        return new StringRequest(2,
                UrlConfig.Vos.getEndpointUrl() + "identifications", response -> {
            if (callback != null) {
                onConnectionResponse(response, callback);
            }
        }, error -> {
            if (callback != null) {
                onConnectionErrorResponse(error, callback);
            }
        }) {
            // Volley form-encodes this map as the body, which is how the parameters reach the
            // server for this PUT.
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                return paramsMap;
            }
        };
    }

    /**
     * 404 gives 0, 401 gives 10, 400 gives 1 and 500 or above gives 2. Any other status, e.g. 403,
     * and errors with no network response at all, such as timeouts, keep the default 3.
     */
    private void onConnectionErrorResponse(VolleyError error, IdentificationConnectionCallback callback) {
        int status = 3;
        if (error.networkResponse != null) {
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                status = 0;
            } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                status = 10;
            } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                status = 1;
            } else if (error.networkResponse.statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                status = 2;
            }
        }

        callback.onIdentificationError(status, error);
    }

    private void onConnectionResponse(String response, IdentificationConnectionCallback callback) {

        try {
            // A body that fails to parse is reported as code 9 instead of success.
            IdentificationData data = IdentificationData.parseIdentificationResponse(new JSONObject(response));
            callback.onIdentificationSuccess(data);
        } catch (JSONException ex) {
            callback.onIdentificationError(9, ex);
        }
    }

    public StringRequest identificationConnect(String identificationHash, IdentificationConnectionCallback callback) {
        return identificationConnect(getParams(identificationHash, null, null), callback);
    }

    public StringRequest identificationConnect(String lastName, String shortCode, IdentificationConnectionCallback callback) {
        return identificationConnect(getParams(null, lastName, shortCode), callback);
    }

    /**
     * Nothing is returned to queue: the credential translation starts here, and the callback fires
     * once the order is loaded or a step fails.
     */
    public void login(String login, String password, IdentificationLoginCallback callback) {
        sendTranslateCredentials(login, password, callback);
    }

    private void sendTranslateCredentials(String login, String password, final IdentificationLoginCallback callback) {
        String language = Locale.getDefault().getLanguage();
        // Sends the device language with the request; a failure of the translation call is
        // reported as code 0 with no exception.
        new SendTranslateCredentialsUseCase(language,
                response -> {
                    handleIdvosResponse(response, callback);
                    // Each lambda returns null because the interfaces it implements expect a
                    // return value.
                    return null;
                },
                throwable -> {
                    callback.onLoginError(0, null);
                    return null;
                }).execute(new TranslateCredentialsRequest(login, password));
    }

    /**
     * For callers with no purpose value; the order's purpose is then set to null.
     */
    public void handleIdvosResponse(String orderId, String longcode, IdentificationLoginCallback callback) {
        handleIdvosResponse(orderId, longcode, null, callback);
    }

    public void handleIdvosResponse(final String orderId, final String longcode, final String purpose, final IdentificationLoginCallback callback) {
        // With a null or empty order id nothing is sent and the callback is never invoked.
        if (orderId != null && !orderId.isEmpty()) {
            String url = UrlConfig.Mobile.getEndpointUrl() + "Order/" + orderId;
            // Volley method 0 is GET. The request goes on the app-wide queue, independent of any
            // presenter's own queue.
            AppConfig.getInstance().addToRequestQueue(new StringRequest(0, url, s -> {
                if (callback != null) {
                    onConnectionLoginResponse(s, longcode, purpose, callback);
                }
            }, e -> {
                if (callback != null) {
                    onConnectionLoginErrorResponse(e, callback);
                }
            }) {
                @Override
                public byte[] getBody() {
                    try {
                        JSONObject data = new JSONObject();
                        data.put(PROCEDURE, "video");
                        String dataString = data.toString();
                        return dataString == null ? null : dataString.getBytes(StandardCharsets.UTF_8);
                    } catch (JSONException e) {
                        return null;
                    }
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            });
        }
    }

    private void onConnectionLoginResponse(String response, String longcode, String purpose, IdentificationLoginCallback callback) {
        try {
            // Longcode and purpose come from the login step, not from the order response, so they
            // are set onto the parsed object before it is handed on. Malformed JSON is reported as
            // code 9.
            OrderData data = new GsonBuilder().create().fromJson(response, OrderData.class);
            data.setLongcode(longcode);
            data.setPurpose(purpose);
            callback.onLoginSuccess(data);
        } catch (JsonSyntaxException ex) {
            callback.onLoginError(9, ex);
        }
    }

    private void handleIdvosResponse(TranslateCredentialsResponse response, IdentificationLoginCallback callback) {
        if (TextUtils.isEmpty(response.getOrderid())) {
            // No order to load: report it like a failed credential translation.
            callback.onLoginError(0, null);
            return;
        }
        handleIdvosResponse(response.getOrderid(), response.getLongcode(), response.getPurpose(), callback);
    }

    /**
     * Uses the same status mapping as onConnectionErrorResponse, e.g. 502 gives 2 and a missing
     * network response gives 3, but reports to the login callback.
     */
    private void onConnectionLoginErrorResponse(VolleyError error, IdentificationLoginCallback callback) {
        int status = 3;
        if (error.networkResponse != null) {
            if (error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                status = 0;
            } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                status = 10;
            } else if (error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                status = 1;
            } else if (error.networkResponse.statusCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                status = 2;
            }
        }

        callback.onLoginError(status, error);
    }

    public interface IdentificationConnectionCallback {
        void onIdentificationSuccess(IdentificationData data);

        void onIdentificationError(int error, Exception e);
    }

    public interface IdentificationLoginCallback {
        void onLoginSuccess(OrderData data);

        void onLoginError(int error, Exception e);
    }
}
