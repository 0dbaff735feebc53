package app.core;

/**
 * Told the outcome of a document classification: whether the document was classified, the
 * classification read (null when the answer could not be read) and the error otherwise.
 */
public interface ResultCallback {
    void onResult(boolean success, ResultPayload payload, RouteInfo error);
}
