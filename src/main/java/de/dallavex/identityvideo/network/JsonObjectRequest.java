/*
 * A NetworkRequest that expects a JSON object back. Callers may collect extra headers with
 * addHeader before it runs. run attaches those headers to the HTTP request, executes it through
 * the Firebase performance-monitoring wrapper with the client from getClient, and turns the UTF-8
 * body into a JSONObject. Every outcome is returned in a RequestResult rather than thrown.
 */
package de.dallavex.identityvideo.network;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonObjectRequest extends NetworkRequest<JSONObject> {

    private static final String TAG                      = "JsonObjectRequest";

    public interface JsonObjectRequestCallback extends NetworkRequest.RequestResultCallback<JSONObject> {}


    /**
     * Created on the first addHeader call, so it stays null for requests with no extra headers; a
     * repeated key keeps only the last value.
     */
    private HashMap< String, String > headers;


    public JsonObjectRequest(String url, int method, JsonObjectRequestCallback callback) {
        super( url, method, callback );
    }

    public void addHeader( String key, String value ) {
        if ( headers == null )
            headers = new HashMap<>();
        headers.put(key, value);
    }

    @Override
    public String getContentType() {
        return "application/json";
    }


    @Override
    public RequestResult< JSONObject > run(HttpUriRequest request) {
        RequestResult<JSONObject> result = new RequestResult<>();

        HttpClient client = getClient();

        try {
            String jsonString;
            if ( headers != null ) {
                for (String key : headers.keySet()) {
                    request.addHeader(key, headers.get(key));
                }
            }
            HttpResponse response = FirebasePerfHttpClient.execute(client, request);
            // The status code is recorded but not checked, so a 4xx or 5xx reply with a JSON body
            // still ends with success true.
            result.statusCode = response.getStatusLine().getStatusCode();
            jsonString = EntityUtils.toString(response.getEntity(), "UTF-8");
            request.getURI().toString();
            // Bodies of zero or one character, such as "" or a single newline, become an empty
            // object instead of a parse error. A longer non-JSON body throws and is reported as a
            // failure.
            if ( jsonString.length() <= 1 )
                result.result = new JSONObject( "{}" );
            else
                result.result = new JSONObject( jsonString );
            result.success = true;
        } catch (Exception e) {
            // Any exception from the network, reading or parsing is wrapped and stored, leaving
            // result.result unset and success false.
            result.exception = new Exception(e);
            result.success = false;
        }


        return result;
    }

}
