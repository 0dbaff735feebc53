/*
 * Sends screenshot uploads to the agent endpoint. uploadImage encodes the bitmap as Base64 inside
 * a JSON body together with the identifying fields, adds the XSRF header and hands the request to
 * a fresh RequestQueue, which reports back through the given callback.
 */
package de.dallavex.identityvideo.network;

import android.graphics.Bitmap;

import de.dallavex.identityvideo.network.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkManager {

    private static final String TAG                      = "NetworkManager";
    private static final String XSRF_TOKEN               = "YOUR_XSRF_TOKEN";


    /**
     * Each call creates its own RequestQueue and derives the URL from UrlConfig.Vos's host. If
     * building the body throws JSONException, the request is still queued, only without a body.
     */
    public void uploadImage(String sessionUuid, String identificationHash, String type, long index, Bitmap bitmapImage, JsonObjectRequest.JsonObjectRequestCallback callback ) {
        String url = UrlConfig.Vos.getHostEndpointUrl() + "/api/v1/app/agent_ng/upload_screenshot";

        RequestQueue requestQueue = new RequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest( url, 0, callback );

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put( "identification_hash", identificationHash );
            jsonObject.put("image", ImageUtils.convertBitmapToImageBase64(bitmapImage));
            jsonObject.put("index", index);
            jsonObject.put( "session_id", sessionUuid );
            jsonObject.put( "type", type );

            jsonObjectRequest.setJsonEntity(jsonObject);
        } catch( JSONException e ) {
        }
        jsonObjectRequest.addHeader( "X-XSRF-TOKEN", XSRF_TOKEN );
        requestQueue.addRequestToQueue(jsonObjectRequest);
    }

}
