package app.core;

import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class VolleyResponseUtil {

    /**
     * Builds a 304 response from the cache entry of the request, adding the cached headers
     * that are missing from the given response headers.
     */
    public static VolleyNetworkResponse mergeNotModifiedResponse(final VolleyRequest<?> request,
                                                                 final long lifetime,
                                                                 final List<VolleyHeader> reponseHeaders) {
        // Without a cache entry, the 304 response has a null body and only the given headers.
        final var entry = request.getCacheEntry();
        if (entry == null) {
            return new VolleyNetworkResponse(304, null, true, lifetime, reponseHeaders);
        }

        // Names are compared ignoring case, so a response header "etag" keeps a cached "ETag" out.
        // The response headers always win.
        final var headerSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        if (!reponseHeaders.isEmpty()) {
            for (final var header : reponseHeaders) {
                headerSet.add(header.name);
            }
        }
        // append missing headers
        final var mergedHeaders = new ArrayList<>(reponseHeaders);
        final var cacheHeaders = entry.allHeaders;
        if (cacheHeaders != null) {
            if (!cacheHeaders.isEmpty()) {
                for (final var header : cacheHeaders) {
                    if (!headerSet.contains(header.name)) {
                        mergedHeaders.add(header);
                    }
                }
            }
        } else if (!entry.headers.isEmpty()) {
            for (final Map.Entry<String, String> header : entry.headers.entrySet()) {
                if (!headerSet.contains(header.getKey())) {
                    mergedHeaders.add(new VolleyHeader(header.getKey(), header.getValue()));
                }
            }
        }
        return new VolleyNetworkResponse(304, entry.data, true, lifetime, mergedHeaders);
    }

    /**
     * Reads the content of an InputStream, closing it afterwards.
     *
     * @param in          InputStream to read.
     * @param initialSize initial size of the output stream.
     * @param pool        pool for getting/returning buffers.
     * @throws IOException if error occurs when reading the input.
     */
    public static byte[] readInputStream(final InputStream in,
                                         int initialSize,
                                         final BufferPool pool) throws IOException {
        // read the entire stream
        final var bytes = new PooledByteStream(pool, initialSize);
        byte[] buffer = null;
        try {
            buffer = pool.getBuffer(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // A failed close is logged and not thrown, so the bytes already read are still
            // returned.
            try {
                in.close();
            } catch (IOException ioe) {
                HttpLog.error("Error occurred when closing InputStream");
            }
            pool.returnBuffer(buffer);
            bytes.close();
        }
    }

    /**
     * Logs the response to the given request if logging is enabled or the lifetime
     * exceeds 3000 ms.
     *
     * @param lifetime The lifetime of the response in ms.
     * @param request The request this response belongs to.
     * @param data The relevant body data if any.
     * @param rc The HTTP status code to log.
     */
    public static void logResponse(final long lifetime, final VolleyRequest<?> request,
                                   final byte[] data, int rc) {
        // A slow response is logged even with logging off; for example, a lifetime of 3500 is
        // logged and 3000 is not.
        if (HttpLog.enabled || lifetime > 3000L) {
            HttpLog.log("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request,
                    lifetime,
                    (data != null) ? data.length : "null",
                    rc,
                    ((RetryPolicyImpl) request.getRetryPolicy()).currentRetryCount);
        }
    }

    /**
     * Holds a message together with a {@link VolleyError}.
     */
    public static class ErrorResult {

        public final VolleyError error;
        public final String message;

        public ErrorResult(final String message, final VolleyError error) {
            this.message = message;
            this.error = error;
        }

    }

}
