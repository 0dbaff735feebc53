/*
 * Gates WaitVideo2Fragment.getDataForStartNetworkTest behind the RECORD_AUDIO permission. It calls
 * the method directly when the permission is held, shows the fragment's rationale dialog when
 * Android asks for one, and otherwise asks the system. The system's answer comes back through
 * onRequestPermissionsResult, which either continues, shows the never-ask dialog or shows the
 * denial dialog.
 */
package de.dallavex.auto.ui.waits;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WaitVideo2FragmentPermissionsDispatcher {

    /**
     * Only results carrying this code are handled; any other code falls to the empty default.
     */
    private static final int REQUEST_GETDATAFORSTARTNETWORKTEST = 1;

    private static final String[] PERMISSION_GETDATAFORSTARTNETWORKTEST = new String[]{"android.permission.RECORD_AUDIO"};


    private WaitVideo2FragmentPermissionsDispatcher() {
    }

    /**
     * Called from the fragment's onStart; requireActivity throws if the fragment is not attached.
     */
    public static void getDataForStartNetworkTestWithPermissionCheck(WaitVideo2Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
            target.getDataForStartNetworkTest();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
            target.showRationaleForCamera(new WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_GETDATAFORSTARTNETWORKTEST, REQUEST_GETDATAFORSTARTNETWORKTEST);
        }
    }

    /**
     * When the permission is denied and no rationale should be shown, the user has blocked further
     * prompts, so the settings dialog appears instead of the denial dialog.
     */
    public static void onRequestPermissionsResult(WaitVideo2Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETDATAFORSTARTNETWORKTEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getDataForStartNetworkTest();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDATAFORSTARTNETWORKTEST)) {
                    target.showNeverAskForCamera();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    public static final class WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest implements PermissionRequest {

        /**
         * Holding the fragment weakly keeps a pending rationale dialog from keeping it alive; if
         * it has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<WaitVideo2Fragment> weakTarget;

        private WaitVideo2FragmentGetDataForStartNetworkTestPermissionRequest(WaitVideo2Fragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            WaitVideo2Fragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(PERMISSION_GETDATAFORSTARTNETWORKTEST, REQUEST_GETDATAFORSTARTNETWORKTEST);
        }

        @Override
        public void cancel() {
            WaitVideo2Fragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied();
        }
    }
}
