package app.core;

/**
 * Told the document service's instance id once a document is recognized (null when it failed).
 */
public interface DocumentResultListener {
    void onDocumentRecognizinResult(String instanceId);
}
