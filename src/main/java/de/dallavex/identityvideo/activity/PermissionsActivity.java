/*
 * Requests the runtime permissions passed in the intent and reports the outcome through the
 * activity result. onCreate checks first and asks the system only on a fresh start; the system's
 * answer reaches onRequestPermissionsResult, which either finishes or shows a refusal dialog. That
 * dialog either asks again or sends the user to the app's settings page, and the openedSettings
 * flag makes onResume check again once the user comes back. Back and the dialog's cancel button
 * both finish with RESULT_CANCELED.
 */
package de.dallavex.identityvideo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityPermissionsBinding;

/**
 * Asks for the given permissions: RESULT_OK once all are granted, RESULT_CANCELED when the user
 * declines. A refusal shows the rationale (ask again) or, once Android no longer asks, the
 * settings text (open the app's settings; back here they are checked again).
 */
public class PermissionsActivity extends BaseActivity {

    private static final String KEY_PERMISSIONS = "KEY_PERMISSIONS";
    private static final String KEY_RATIONALE = "KEY_RATIONALE";
    private static final String KEY_SETTINGS = "KEY_SETTINGS";
    /**
     * Ties the system's answer to this activity's own request; answers arriving with any other
     * code are ignored.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Set in onCreate before any other method reads it.
     */
    private String[] permissions;
    /**
     * Set just before the settings screen opens and cleared on the first onResume after it, so
     * only that return triggers a new check and ordinary resumes do nothing.
     */
    private boolean openedSettings;

    public static Intent getIntent(Context context, String[] permissions, String rationale, String settingsText) {
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(KEY_PERMISSIONS, permissions);
        intent.putExtra(KEY_RATIONALE, rationale);
        intent.putExtra(KEY_SETTINGS, settingsText);
        return intent;
    }

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ItmVsdkActivityPermissionsBinding.inflate(getLayoutInflater()).getRoot());
        permissions = getIntent().getStringArrayExtra(KEY_PERMISSIONS);
        // Permissions granted earlier need no prompt, so the activity finishes at once with
        // RESULT_OK.
        if (allGranted()) {
            finishWith(RESULT_OK);
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before checking, so the next ordinary resume does not show the
        // dialog a second time.
        if (openedSettings) {
            openedSettings = false;
            if (allGranted()) {
                finishWith(RESULT_OK);
            } else {
                showRefusal();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // This reads the current permission state, not grantResults, so every permission passed in
        // must be granted; an interrupted request with empty grantResults therefore leads to the
        // refusal dialog unless all are already granted.
        if (allGranted()) {
            finishWith(RESULT_OK);
        } else {
            showRefusal();
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as declining, and the caller receives RESULT_CANCELED.
        finishWith(RESULT_CANCELED);
    }

    /**
     * True only if each permission is granted; for an empty array it returns true.
     */
    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if the system would show a rationale for at least one permission. Because this runs
     * only after a refusal, false for all of them means the system will no longer prompt, so the
     * only remaining route is the settings page.
     */
    private boolean shouldShowRationale() {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private void showRefusal() {
        // Decided once and captured by the lambda, so the message shown and the positive button's
        // action always belong together.
        boolean rationale = shouldShowRationale();
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(rationale ? KEY_RATIONALE : KEY_SETTINGS))
                .setCancelable(false)
                .setPositiveButton(R.string.itm_vsdk_generic_ok, (dialog, which) -> {
                    if (rationale) {
                        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                    } else {
                        // Must be set before the settings activity starts, so that onResume on
                        // return knows to check again.
                        openedSettings = true;
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton(R.string.itm_vsdk_generic_cancel, (dialog, which) -> finishWith(RESULT_CANCELED))
                .show();
    }

    /**
     * setResult has to come before finish, or the caller would not receive the code.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
