/*
 * Receives the outcome of an HTTP call: either the request with its IOException, or the response.
 */
package app.core;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(HttpRequest request, IOException exception);

    void onResponse(HttpResponse response) throws IOException;
}
