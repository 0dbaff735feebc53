/*
 * Calls the activity's IdentityImage with the given Composer and the captured changed flags with
 * bit 0 set; p2 is unused.
 */
package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity

class PermissionScreenLambda(val activity: DLPermissionActivity, val changed: Int) : LambdaBase(2),
    Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?) = activity.IdentityImage(p1 as Composer, changed or 0x1)
}
