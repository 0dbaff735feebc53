/*
 * Declares the operations of one HTTP exchange: writing a request, executing it, opening the
 * response body, updating a cached response, setting a listener and cancelling.
 */
package app.core;

import java.io.IOException;

public interface ExchangeCodec {
    void cancel();

    HttpResponse execute(HttpRequest request) throws IOException;

    StreamSource openResponseBody(HttpResponse response) throws IOException;

    void setListener(ExchangeListener listener);

    void updateCache(HttpResponse oldResponse, HttpResponse newResponse) throws IOException;

    void writeRequest(HttpRequest request) throws IOException;
}
