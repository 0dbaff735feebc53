package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.ScanState;

/**
 * The capture's current result and scan state, the document-service credentials of the two
 * documents and the listeners told of each capture screen shown.
 */
public class ResultHolder {
    public final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    public String primaryCredential;
    public String secondaryCredential;
    /** Whether the image being processed was auto-captured. */
    public volatile boolean processAutoCapture;
    /** Whether the front image being classified was auto-captured. */
    public volatile boolean recognizeAutoCapture;
    /** Whether a side's classification failed; whether the capture completed. */
    public volatile boolean hasError;
    public volatile boolean completed;
    private CaptureResult current = new CaptureResult();
    private ScanState scanState = new ScanState();

    public Object current() {
        return current;
    }

    /** The scan state of the current document. */
    public ScanState getScanState() {
        return scanState;
    }

    /** Starts the result of the next document. */
    public void reset() {
        current = new CaptureResult();
        scanState = new ScanState();
    }

    public void notifyStatus(ScreenStatus status) {
        for (StatusListener listener : listeners) {
            listener.onStatus(status);
        }
    }
}
