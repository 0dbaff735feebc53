/*
 * Composable content that renders LegalLinks for the stored activity and view model. It passes the
 * captured changed flags with bit 0 set, so a value of 4 becomes 5.
 */
package app.core

import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity

class PermissionContentLambda(
    private val activity: DLPermissionActivity,
    private val permissionState: RegistrationMenuViewModel,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, ignored: Int) {
        DLPermissionActivity.LegalLinks(activity, permissionState, composer, changed or 1)
    }
}
