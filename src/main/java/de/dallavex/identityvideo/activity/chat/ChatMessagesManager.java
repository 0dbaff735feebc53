/*
 * Sends the customer's chat text to the server's client-chat endpoint as a JSON body. It uses one
 * static RequestQueue shared by every call. The reply is checked only for its HTTP status code.
 * The local display of the message is handled by ChatFragment, not here.
 */
package de.dallavex.identityvideo.activity.chat;

import de.dallavex.identityvideo.network.JsonObjectRequest;
import de.dallavex.identityvideo.network.NetworkRequest;
import de.dallavex.identityvideo.network.RequestQueue;
import de.dallavex.identityvideo.network.UrlConfig;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessagesManager {
    private static final String TAG = "ChatMessagesManager";

    private static final String KEY_P2P_SESSION_ID = "p2p_session_id";
    private static final String KEY_CHAT_INFO = "chat_info";
    private static final String KEY_NICK_NAME = "nickname";
    private static final String KEY_TEXT = "text";

    /**
     * A single queue created once when the class loads and used by all sendMessage calls.
     */
    private static final RequestQueue requestQueue = new RequestQueue();

    /**
     * Builds a body like {"p2p_session_id": id, "chat_info": {"nickname": "Identity customer",
     * "text": text}}. If a JSONException occurs, the object built so far is returned.
     */
    private static JSONObject getChatBody(String p2pSessionId, String messageText) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_P2P_SESSION_ID, p2pSessionId);
            JSONObject childJsonObject = new JSONObject();
            // The same fixed nickname goes with every message, whatever the user.
            childJsonObject.put(KEY_NICK_NAME, "Identity customer");
            childJsonObject.put(KEY_TEXT, messageText);
            jsonObject.put(KEY_CHAT_INFO, childJsonObject);

        } catch (JSONException ignore) {
            // will never happen
        }

        return jsonObject;
    }

    public static void sendMessage(String p2pSessionId, String messageText) {
        // The API path is appended straight to the host endpoint, so the endpoint value must not
        // end with a slash if a double slash is unwanted.
        String url = UrlConfig.Vos.getHostEndpointUrl() + "/api/v1/app/chat/client";
        NetworkRequest<JSONObject> networkRequest = new JsonObjectRequest(url, 1,
            new JsonObjectRequest.JsonObjectRequestCallback() {
                @Override
                public void onResult(int statusCode, JSONObject response, NetworkRequest<JSONObject> request) {
                    // Only 200 counts as success. Any other status, including another 2xx code, is
                    // passed to onError.
                    if (statusCode != HttpURLConnection.HTTP_OK) {
                        onError(statusCode, new Exception("Unexpected statusCode"), request);
                    }
                }

                @Override
                public void onError(int statusCode, Exception exception, NetworkRequest<JSONObject> request) {
                }
            });

        try {
            // setJsonEntity is declared to throw JSONException, so the call needs this try block.
            networkRequest.setJsonEntity(ChatMessagesManager.getChatBody(p2pSessionId, messageText));
        } catch (JSONException ignore) {
        }

        // Returns once the request is queued. The outcome arrives later through the callback
        // above.
        requestQueue.addRequestToQueue(networkRequest);
    }
}
