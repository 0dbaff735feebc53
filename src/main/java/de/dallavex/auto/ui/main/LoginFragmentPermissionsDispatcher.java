/*
 * Camera permission gate for LoginFragment's scanner setup. setupScannerWithPermissionCheck either
 * sets up at once, shows a rationale first, or asks the system; onRequestPermissionsResult then
 * maps the system's answer to setup, the settings dialog or the denial dialog. Both paths share
 * request code 0 and the single camera permission.
 */
package de.dallavex.auto.ui.main;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginFragmentPermissionsDispatcher {

    private LoginFragmentPermissionsDispatcher() {

    }

    private final static int REQUEST_SETUPSCANNER = 0;

    private static final String[] PERMISSION_SETUPSCANNER = new String[] {"android.permission.CAMERA"};

    public static void onRequestPermissionsResult(LoginFragment target, int requestCode, int[] grantResults) {
        boolean check;
        // Only request code 0 is handled; results for any other code are ignored.
        switch (requestCode) {
            case REQUEST_SETUPSCANNER: {
                check = PermissionUtils.verifyPermissions(grantResults);
                if (check) {
                    target.setupScanner();
                }
                else {
                    // After a refusal, a false rationale flag means the system will not prompt
                    // again, so the user is pointed to settings instead of the plain denial
                    // dialog.
                    boolean check2 = PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPSCANNER);
                    if(!check2) {
                        target.showNeverAskForCamera();
                    } else {
                        target.onPermissionDenied();
                    }
                }
            }
        }


    }

    public static void setupScannerWithPermissionCheck(LoginFragment target) {

        FragmentActivity activity = target.requireActivity();

        boolean check = PermissionUtils.hasSelfPermissions(activity, PERMISSION_SETUPSCANNER);
        if (check) {
            target.setupScanner();
        }
        else {
            // A true rationale flag means the user refused before; the rationale dialog comes
            // first, and its request object either asks again or reports denial.
            boolean showRationale = PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SETUPSCANNER);
            if (showRationale) {
                target.showRationaleForCamera(new LoginFragmentSetupScannerPermissionRequest(target));
            }
            else {
                target.requestPermissions(PERMISSION_SETUPSCANNER, REQUEST_SETUPSCANNER);
            }
        }

    }

    /**
     * Pending request handed to the rationale dialog; it holds the fragment only weakly, so
     * proceed and cancel do nothing once the fragment has been collected.
     */
    public static final class LoginFragmentSetupScannerPermissionRequest implements PermissionRequest {
        private LoginFragmentSetupScannerPermissionRequest(LoginFragment target) {
            super();
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            LoginFragment target = weakTarget.get();
            if(target == null) {
                return;
            }

            target.requestPermissions(PERMISSION_SETUPSCANNER, REQUEST_SETUPSCANNER);

        }

        @Override
        public void cancel() {
            LoginFragment target = weakTarget.get();
            if(target == null) {
                return;
            }
            target.onPermissionDenied();
        }

        private final WeakReference<LoginFragment> weakTarget;
    }
}
