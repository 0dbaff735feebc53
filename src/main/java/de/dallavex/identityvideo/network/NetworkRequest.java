/*
 * Base for one HTTP POST or PUT carrying an optional JSON body. execute, called on a worker
 * thread, builds an Apache HttpClient request from url, method, content type and body, passes it
 * to the subclass's run, and posts the resulting RequestResult to a main-thread Handler. That
 * handler calls onResult or onError depending on success. cancel sets a volatile flag that is
 * checked before the call starts and again on the main thread, so a cancelled request reports
 * nothing even if its call had already finished.
 */
package de.dallavex.identityvideo.network;

import android.os.Handler;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP call with a JSON body, run by a RequestQueue off the main thread. The subclass reads
 * the response in run; the outcome reaches the callback on the main thread: onResult when run
 * succeeded (whatever the status), onError otherwise.
 */
public abstract class NetworkRequest<T> {

    /** Method codes the requests pass. */
    public static final int METHOD_POST = 0;
    /**
     * Any method value other than METHOD_PUT builds a POST in buildRequest.
     */
    public static final int METHOD_PUT = 1;

    /**
     * Thirty seconds, used both for connecting and for waiting on socket data.
     */
    private static final int TIMEOUT_MS = 30000;

    public interface RequestResultCallback<T> {
        void onResult(int statusCode, T result, NetworkRequest<T> request);

        void onError(int statusCode, Exception e, NetworkRequest<T> request);
    }

    /**
     * The subclass fills these fields in run; success alone decides which callback method is
     * called.
     */
    public static class RequestResult<T> {
        public int statusCode;
        public T result;
        public boolean success;
        public Exception exception;
    }

    private final String url;
    private final int method;
    private final RequestResultCallback<T> callback;
    private JSONObject jsonEntity;
    /**
     * volatile because cancel is called from a different thread than the one running execute and
     * the main-thread post.
     */
    private volatile boolean cancelled;

    protected NetworkRequest(String url, int method, RequestResultCallback<T> callback) {
        this.url = url;
        this.method = method;
        this.callback = callback;
    }

    public abstract String getContentType();

    public abstract RequestResult<T> run(HttpUriRequest request);

    /**
     * Keeps the object itself; it is serialized only in buildRequest, so changes made to it before
     * execution are sent.
     */
    public void setJsonEntity(JSONObject jsonEntity) throws JSONException {
        this.jsonEntity = jsonEntity;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns a new client with both timeouts on every call.
     */
    protected HttpClient getClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        return new DefaultHttpClient(params);
    }

    /** A cancelled request reports nothing. */
    void cancel() {
        cancelled = true;
    }

    /** Runs on the queue's thread. */
    void execute(Handler mainHandler) {
        // A request cancelled while still waiting in the queue skips the network call entirely.
        if (cancelled) {
            return;
        }
        RequestResult<T> result;
        try {
            result = run(buildRequest());
        } catch (UnsupportedEncodingException | RuntimeException e) {
            result = new RequestResult<>();
            result.exception = e;
        }
        // Copied into a final local so the posted lambda can capture it.
        final RequestResult<T> outcome = result;
        mainHandler.post(() -> {
            // Checked again on the main thread because cancel may arrive while run is still in
            // progress.
            if (cancelled || callback == null) {
                return;
            }
            if (outcome.success) {
                callback.onResult(outcome.statusCode, outcome.result, this);
            } else {
                callback.onError(outcome.statusCode, outcome.exception, this);
            }
        });
    }

    private HttpUriRequest buildRequest() throws UnsupportedEncodingException {
        HttpEntityEnclosingRequestBase request = method == METHOD_PUT ? new HttpPut(url) : new HttpPost(url);
        // Both the Accept header and the body's Content-Type come from getContentType.
        request.setHeader("Accept", getContentType());
        if (jsonEntity != null) {
            // Without a JSON object no entity is set and the request goes out with an empty body;
            // otherwise the JSON text is encoded as UTF-8.
            StringEntity entity = new StringEntity(jsonEntity.toString(), "UTF-8");
            entity.setContentType(getContentType());
            request.setEntity(entity);
        }
        return request;
    }

}
