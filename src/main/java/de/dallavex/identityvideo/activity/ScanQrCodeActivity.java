/*
 * Reads QR codes from the camera and returns a surname and short code to the caller as RESULT_OK
 * extras. Each onResume builds a fresh QR detector and camera source and registers surface
 * callbacks that start the preview once the surface exists; onPause releases the camera. A decoded
 * code either holds an "ident/" path, whose tail is sent to the identity API to look up the
 * credentials, or a "surname:shortcode" pair that is returned directly. The pauseScanning flag is
 * shared by the lifecycle methods, the detector processor and the network callback, and blocks new
 * detections while one is being handled.
 */
package de.dallavex.identityvideo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.dallavex.identityvideo.network.IIdentityApi;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.network.requests.TranslateCredentialsRequest;
import de.dallavex.identityvideo.network.responses.TranslateCredentialsResponse;
import de.dallavex.identityvideo.sdk.R;

import java.io.IOException;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ScanQrCodeActivity extends BaseActivity {
    /**
     * Both the direct scan path and the API lookup path put their result under these two keys.
     */
    public static final String KEY_SURNAME = "surname";
    public static final String KEY_SHORTCODE = "shortcode";
    /**
     * Marks a QR payload as a link; only the text after it is sent to the API as the short code.
     */
    private static final String URL_SEPARATOR = "ident/";
    private static final String TAG = "ScanQrCodeActivity";
    /**
     * Splits a "surname:shortcode" payload.
     */
    private static final String SEPARATOR = ":";

    public static Intent getIntent(Context context) {
        return new Intent(context, ScanQrCodeActivity.class);
    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 201;
    public static final int REQUEST_SCAN_QR_CODE = 202;

    private CameraSource cameraSource;
    private SurfaceHolder.Callback surfaceCallbacks;

    public SurfaceView surfaceView;
    public String qrCodeData = "";
    /**
     * Keeps to one invalid-code dialog at a time; it is set when the dialog is shown and cleared
     * by its OK button.
     */
    public boolean isAlertDialogShowing = false;
    /**
     * True while a detection is being handled or the activity is paused; receiveDetections drops
     * every frame while it is set.
     */
    private boolean pauseScanning = false;

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_vsdk_activity_scan_qrcode);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
    }

    @Override
    public void onPause() {
        super.onPause();

        // stop the camera and release its detector
        // Releases the detector under the camera lock and clears it; onResume then builds a fresh
        // camera and detector.
        cameraSource.release();

        // Drops any detection delivered after release until onResume rebuilds the camera and
        // clears the flag.
        pauseScanning = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new detector and camera are needed on each resume because onPause released the
        // previous ones.
        initialiseDetectorsAndSources();

        pauseScanning = false;
    }

    private void initialiseDetectorsAndSources() {
        Detector<Barcode> detector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.QR_CODE).build();

        cameraSource = new CameraSource.Builder(this, detector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // Without this removal, each resume would add another callback, and surfaceCreated would
        // start the scan once for every registered callback.
        if (surfaceCallbacks != null) {
            surfaceView.getHolder().removeCallback(surfaceCallbacks);
        }
        surfaceCallbacks = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startQRCodeScan();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when the surface goes away; the camera is released separately
                // in onPause.
                cameraSource.stop();
            }
        };

        surfaceView.getHolder().addCallback(surfaceCallbacks);

        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Empty frames are ignored, and so are all frames while a previous code is still
                // being handled.
                if (barcodes.size() == 0 || pauseScanning) return;

                // Set before handling so that later frames holding the same code are not processed
                // in parallel.
                pauseScanning = true;
                // Only the first detected code in the frame is used.
                qrCodeData = barcodes.valueAt(0).rawValue;

                // For "host/ident/AB12C" the split gives ["host/", "AB12C"] and "AB12C" is looked
                // up. A payload ending in "ident/" splits to a single part, because the trailing
                // empty string is dropped, and counts as invalid.
                if (qrCodeData.contains(URL_SEPARATOR)) {
                    String[] urlParts = qrCodeData.split(URL_SEPARATOR);
                    if (urlParts.length > 1) {
                        String validateUrl = urlParts[1];
                        storeUserCredentials(validateUrl);
                        // Returning here leaves pauseScanning set; the network callback clears it
                        // once the lookup ends.
                        return;
                    } else {
                        checkInvalidQrCodeDialogShowing();
                    }

                } else if (qrCodeData.contains(SEPARATOR)) {
                    String[] result = qrCodeData.split(SEPARATOR);
                    // "Doe:AB12C" gives ["Doe", "AB12C"] and is accepted; "Doe:AB12" fails because
                    // its short code has four characters. Parts after a second colon are ignored.
                    if (result.length > 1 && result[1].length()==5) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(KEY_SURNAME, result[0]);
                        resultIntent.putExtra(KEY_SHORTCODE, result[1]);

                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else {
                        checkInvalidQrCodeDialogShowing();
                    }
                } else {
                    checkInvalidQrCodeDialogShowing();
                }
                // Scanning resumes after an invalid code; the same code seen again in later frames
                // brings up no second dialog while the first is open.
                pauseScanning = false;
            }
        });
    }

    private void checkInvalidQrCodeDialogShowing() {
        // The flag is checked here on the detector thread and again on the UI thread, because
        // several detections can queue runnables before the first dialog sets it.
        if (!isAlertDialogShowing) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInvalidQrCodeDialogIfNotShowing();
                }
            });
        }
    }

    private void invalidQrCodeDialog(Context context) {
        String invalidQrCode = context.getString(R.string.itm_vsdk_invalid_qr_code);
        new AlertDialog.Builder(context)
                .setMessage(invalidQrCode)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.itm_vsdk_generic_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dismissInvalidQrCodeDialog(dialog, id);
                    }
                })
                .create()
                .show();
        // Set only after show(), which is why showInvalidQrCodeDialogIfNotShowing checks it again.
        isAlertDialogShowing = true;
    }

    private void showInvalidQrCodeDialogIfNotShowing() {
        if (!isAlertDialogShowing) {
            invalidQrCodeDialog(this);
        }
    }

    private void dismissInvalidQrCodeDialog(final DialogInterface dialog, final int id) {
        dialog.cancel();
        isAlertDialogShowing = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Posted to the view so it runs on the UI thread; if the surface is not valid yet,
            // surfaceCreated starts the scan later instead.
            surfaceView.post(new Runnable() {
                @Override
                public void run() {
                    if (surfaceView.getHolder().getSurface().isValid()) {
                        startQRCodeScan();
                    }
                }
            });
        }
    }

    /**
     * Without camera permission this only requests it; the preview then starts from the
     * permission result.
     */
    private void startQRCodeScan() {
        try {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                cameraSource.start(surfaceView.getHolder());
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        } catch (IOException ignored) {

        }
    }

    private void storeUserCredentials(String shortCode) {
        // A Retrofit client is built for each lookup against the mobile endpoint, with Gson for
        // the JSON body.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.Mobile.getEndpointUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The call is enqueued asynchronously, so receiveDetections returns at once and the answer
        // arrives in TranslateCredentialsCallback.
        retrofit.create(IIdentityApi.class).getUserCredentials(new TranslateCredentialsRequest(shortCode))
                .enqueue((new TranslateCredentialsCallback(shortCode)));
    }

    public class TranslateCredentialsCallback implements Callback<TranslateCredentialsResponse> {

        private final String selectId;

        public TranslateCredentialsCallback(String selectedId) {
            selectId = selectedId;
        }

        @Override
        public void onResponse(@NonNull Call<TranslateCredentialsResponse> call, @NonNull Response<TranslateCredentialsResponse> response) {
            // A 200 with a body and an order id returns the surname and short code the server
            // sends. A 200 without them, or a 404, shows the not-found toast, and a 409 shows its
            // own message. Any other code shows nothing and only re-enables scanning.
            switch (response.code()) {
                case 200:
                    if (response.body() != null && response.body().getOrderid() != null) {
                        TranslateCredentialsResponse translateCredentialsResponse = response.body();
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(KEY_SURNAME, translateCredentialsResponse.getSurname());
                        resultIntent.putExtra(KEY_SHORTCODE, translateCredentialsResponse.getShortCode());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        // Returns without clearing pauseScanning because the activity is
                        // finishing.
                        return;
                    } else {
                        Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_to_find_order_for_url, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 404:
                    Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_to_find_order_for_url, Toast.LENGTH_LONG).show();
                    break;
                case 409:
                    Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_welcome_credentials_error_conducted, Toast.LENGTH_LONG).show();
                    break;
            }
            // Reached for every code that did not produce a result, so the user can scan again.
            pauseScanning = false;
        }

        @Override
        public void onFailure(@NonNull Call<TranslateCredentialsResponse> call, @NonNull Throwable t) {
            Toast.makeText(ScanQrCodeActivity.this, R.string.itm_vsdk_failed_netowrk_call, Toast.LENGTH_LONG).show();
            // After a network failure scanning resumes, so the same code may be sent again on the
            // next frame.
            pauseScanning = false;
        }
    }

}
