package app.core

import android.content.Context

class TrackingPreference constructor(
    val context: Context
){

    fun isTrackingEnabled(): Boolean = run {
        // Defaults to enabled when the key has never been stored.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tp_is_tracking_enabled", true)
    }

}
