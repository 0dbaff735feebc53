/*
 * Handles a result for ScanPermissionActivity. On Empty.Close it navigates next with false and
 * then finishes the activity; any other result does nothing.
 */
package app.core

import com.we.weshare.registration.identityvalidation.scanpermission.ScanPermissionActivity

class ScanPermissionResultHandler(
    private val activity: ScanPermissionActivity,
) : (Empty) -> Unit {
    override fun invoke(result: Empty) {
        when (result) {
            is Empty.Close -> {
                activity.navigator().navigateNext(activity, false)
                activity.finish()
            }
        }
    }
}
