package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Whether the app may read the device's precise location, which reserving and opening a car need. */
class LocationPermissionAsker(private val context: Context) {
    fun isPermissionMissing(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED

    /**
     * With the permission granted [onGranted] runs; else [prompt] tells where to grant it when
     * [showRequestAlert], or the system asks for it.
     */
    fun ask(fragment: Fragment, showRequestAlert: Boolean, prompt: () -> Unit, onGranted: () -> Unit) {
        when {
            !isPermissionMissing() -> onGranted()
            showRequestAlert -> prompt()
            else -> fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 0)
        }
    }
}
