package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Helper for requesting runtime permissions from an {@link Activity}.
 */
public class PermissionCompat extends ContextServices {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Callback interface to be invoked with the result of a permission request.
     */
    public interface PermissionResultCallback {

        /**
         * Callback for the result from requesting permissions.
         *
         * @param requestCode  The request code passed in {@link #requestPermissions}.
         * @param permissions  The requested permissions
         * @param grantResults The grant results for the corresponding permissions
         *                     which is either {@link PackageManager#PERMISSION_GRANTED}
         *                     or {@link PackageManager#PERMISSION_DENIED}.
         */
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults);
    }

    /**
     * Interface to be implemented if you can validate the request code during permission request.
     */
    public interface RequestCodeValidator {
        /**
         * Checks whether the provided request code for permissions is within valid range.
         *
         * @param requestCode Request code that should be validated.
         */
        public void validateRequestPermissionsRequestCode(int requestCode);
    }


    /**
     * Requests permissions to be granted to this application.
     * <p>
     * On API levels below Android M the current grant state of each permission is
     * posted to the activity if it implements {@link PermissionResultCallback}.
     * </p>
     *
     * @param activity    The target activity.
     * @param permissions The requested permissions. Must not contain null or empty values.
     * @param requestCode Application specific request code to match with a result.
     */
    public static void requestPermissions(final Activity activity, final String[] permissions,
                                          final int requestCode) {
        // Checks every entry before any request, so a bad array fails the same way on all API
        // levels.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException(TextAppends.appendAndBuild(
                        TextBuilders.start("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }
        }
        // Runtime permission requests exist only from Android M; below it, the current grant state
        // is reported instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The validator may throw for an out-of-range code before the system request is made.
            if (activity instanceof PermissionCompat.RequestCodeValidator) {
                PermissionCompat.RequestCodeValidator validator =
                        (PermissionCompat.RequestCodeValidator) activity;
                validator.validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // Pre-M.
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted to the main looper so the result arrives later, as it does on M and above. If
            // the activity doesn't implement the callback, a pre-M request does nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final int[] grantResults = new int[permissions.length];

                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED and lines up with
                        // permissions[i].
                        grantResults[i] = packageManager.checkPermission(
                                permissions[i], packageName);
                    }

                    ((PermissionResultCallback) activity).onRequestPermissionsResult(
                            requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * Gets whether you should show UI with rationale for requesting a permission.
     *
     * @param activity   The target activity.
     * @param permission A permission your app wants to request.
     * @return Whether you can show permission rationale UI; always false below Android M.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Below M there is no rationale to show, so the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
        return false;
    }


}
