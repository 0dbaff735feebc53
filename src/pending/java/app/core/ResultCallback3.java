package app.core;

/**
 * Success and failure arrive through this one call, so implementations must check which arguments
 * are present.
 */
public interface ResultCallback3 {

    /**
     * Notifies when a result is received.
     *
     * @param responseData The result if any
     * @param requestInfo  The request object
     * @param error        The error object
     */
    void onResult(ResponseData responseData, RequestInfo requestInfo, ErrorInfo error);
}
