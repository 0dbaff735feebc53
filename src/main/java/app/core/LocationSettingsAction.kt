package app.core

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/** The location prompt's settings button: opens the app's system settings, where the location permission is granted. */
class LocationSettingsAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null)))
    }
}
