package core;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AuthorizationHeaderKt;
import app.core.Credential;
import app.core.ImageUploadListener;
import app.core.ImageUploadTask;
import app.core.RouteInfo;

/**
 * Uploads an image to a document-service instance (the document service and account of
 * Credential), on a background thread; the result is reported on the main thread.
 */
public final class ScanUploader {
    private ScanUploader() {
    }

    /** Told why an upload failed. */
    public interface ErrorCallback {
        void onError(Throwable error);
    }

    /** Told how an upload ended: error is null when the image was uploaded. */
    public interface UploadCallback {
        void onResult(RouteInfo error);
    }

    public static void upload(String instanceId, ScanImage image, ScanRequest request, UploadCallback callback) {
        upload(instanceId, image, request, () -> callback.onResult(null),
                error -> callback.onResult(new RouteInfo(-1, error.getMessage())));
    }

    /**
     * The front's upload that the document service classifies: ImageUploadTask reads the
     * classification after a front upload and tells the listener both.
     */
    public static void upload(String instanceId, ScanImage image, ScanRequest request, ImageUploadListener listener) {
        new ImageUploadTask(request, instanceId, image, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void upload(String instanceId, ScanImage image, ScanRequest request, Runnable onUploaded, ErrorCallback onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Credential credential = Credential.get();
                String url = String.format("%s/AssureIDService/Document/%s/Image?side=%s&light=0",
                        credential.getEndpoints().assureIdEndpoint, instanceId, request.side == DocumentSide.Back ? 1 : 0);
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "image/jpeg");
                connection.setRequestProperty("Authorization", AuthorizationHeaderKt.authorizationHeader(credential));
                int code;
                try {
                    try (OutputStream out = connection.getOutputStream()) {
                        image.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    code = connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
                if (code == HttpURLConnection.HTTP_CREATED || code == HttpURLConnection.HTTP_NO_CONTENT) {
                    main.post(onUploaded);
                } else {
                    main.post(() -> onError.onError(new IOException("Could not upload image: HTTP " + code)));
                }
            } catch (Exception e) {
                main.post(() -> onError.onError(e));
            }
        }).start();
    }
}
