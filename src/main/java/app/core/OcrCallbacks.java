package app.core;

/**
 * Callbacks the host app may set on the auto-ident SDK to follow the document OCR.
 */
public final class OcrCallbacks {
    private OcrCallbacks() {
    }

    /** Told the number of each OCR attempt as it starts. */
    public interface AttemptCallback {
        void onAttempt(int attempt);
    }

    /** Told why an OCR attempt failed. */
    public interface ErrorCallback {
        void onError(String error);
    }

    /** Told once the document images are uploaded. */
    public interface UploadedCallback {
        void onUploaded();
    }
}
