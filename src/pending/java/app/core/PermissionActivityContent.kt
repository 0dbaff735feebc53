/*
 * Compose lambda that renders the activity's PermissionScreen with the stored changed flags and
 * the lowest bit forced on, ignoring its own flag argument.
 */
package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity

class PermissionActivityContent(val activity: DLPermissionActivity, val changed: Int): Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        activity.PermissionScreen(p0, changed or 0x1)
    }
}
