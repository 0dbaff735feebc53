/*
 * Sends an HTTP request through the Firebase Performance wrapper around the Apache client and
 * reports only the outcome, a status code and a success flag, never a parsed body, matching its
 * Void result type.
 */
package de.dallavex.identityvideo.network;

import com.google.firebase.perf.network.FirebasePerfHttpClient;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

public class VoidRequest extends NetworkRequest<Void> {

	private static final String TAG = "VoidRequest";

	public interface VoidRequestResultCallback extends RequestResultCallback<Void> {

	}

	public VoidRequest(String url, int method, VoidRequestResultCallback callback) {

		super(url, method, callback);
	}

	@Override
	public RequestResult run(HttpUriRequest request) {

		HttpClient client = getClient();

		RequestResult result = new RequestResult();

		try {
			// Any response, including an error status, counts as success; only an IOException sets
			// success to false and keeps the exception.
			HttpResponse response = FirebasePerfHttpClient.execute(client, request);

			result.statusCode = response.getStatusLine().getStatusCode();
			if (response.getEntity() != null) {
				// The body is read in full as UTF-8 text and the text is dropped.
				EntityUtils.toString(response.getEntity(), "UTF-8");
			}
			request.getURI().toString();

			result.success = true;

		} catch (IOException e) {
			result.success = false;
			result.exception = e;
		}

		return result;
	}

	@Override
	public String getContentType() {

		return "application/json";
	}

}
