package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The capture's current result, the document-service credentials of the two documents and the
 * listeners told of each capture screen shown.
 */
public class ResultHolder {
    public final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
    public String primaryCredential;
    public String secondaryCredential;
    /** Whether the image being processed was auto-captured. */
    public volatile boolean processAutoCapture;
    private CaptureResult current = new CaptureResult();

    public Object current() {
        return current;
    }

    /** Starts the result of the next document. */
    public void reset() {
        current = new CaptureResult();
    }

    public void notifyStatus(ScreenStatus status) {
        for (StatusListener listener : listeners) {
            listener.onStatus(status);
        }
    }
}
