package core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norrilin.acuantimagepreparation.initializer.ImageProcessorInitializer;

import java.util.Collections;
import java.util.List;

import app.core.NorrilinInitializer;
import app.core.OcrCallbacks;
import app.core.RouteInfo;
import app.core.RouteListener;

/**
 * The document recognition of one order: initializes the image preparation on the document
 * service account of Credential and tells whether images can be uploaded; holds the OCR attempt
 * limit and the host app's callbacks.
 */
public class OcrManager {
    public static Object instance;

    public int maxOcrAttempts = 9;
    public boolean forceToStopMaxOcrRetries;

    public interface InitCallback {
        void onInitialized(boolean uploadable);
    }

    private final Context context;
    private final InitCallback initCallback;
    public final OcrCallbacks.ErrorCallback errorCallback;
    public final OcrCallbacks.UploadedCallback uploadedCallback;
    public final OcrCallbacks.AttemptCallback attemptCallback;

    public OcrManager(Context context, InitCallback initCallback, OcrCallbacks.ErrorCallback errorCallback,
                      OcrCallbacks.UploadedCallback uploadedCallback, OcrCallbacks.AttemptCallback attemptCallback) {
        this.context = context;
        this.initCallback = initCallback;
        this.errorCallback = errorCallback;
        this.uploadedCallback = uploadedCallback;
        this.attemptCallback = attemptCallback;
    }

    /**
     * Starts the initialization; the result comes through the init callback on the main thread:
     * uploadable when every initializer started, else the first error goes to the error callback.
     * The flag (false from the caller) is not read: Credential is set before, so no config file
     * is read.
     */
    public void initialize(boolean flag) {
        Handler main = new Handler(Looper.getMainLooper());
        RouteListener listener = new RouteListener() {
            @Override
            public void onStarted() {
                main.post(() -> initCallback.onInitialized(true));
            }

            @Override
            public void onRoutesLoaded(List<? extends RouteInfo> results) {
                main.post(() -> {
                    if (!results.isEmpty() && errorCallback != null) {
                        errorCallback.onError(results.get(0).errorDescription);
                    }
                    initCallback.onInitialized(results.isEmpty());
                });
            }
        };
        try {
            NorrilinInitializer.initialize(null, context,
                    Collections.singletonList(new ImageProcessorInitializer()), listener);
        } catch (Exception e) {
            listener.onRoutesLoaded(Collections.singletonList(new RouteInfo(-1, e.getMessage())));
        }
    }
}
