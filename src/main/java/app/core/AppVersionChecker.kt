package app.core

import android.content.SharedPreferences

class AppVersionChecker(
    private val prefs: SharedPreferences,
    private val appVersion: Int
) : DataProvider {

    private val versionState: UpdateState by lazy {
        prefs.run {
            when {
                // A missing key yields IdleState; a stored version below the current one yields
                // Update with both numbers; anything else yields StoppedState.
                !contains("appVersion") -> UpdateState.IdleState
                else -> getInt("appVersion", -1).let { storedVersion ->
                    if (storedVersion < appVersion) UpdateState.Update(storedVersion, appVersion)
                    else UpdateState.StoppedState
                }
            }
        }.also { state -> state.takeIf { it != UpdateState.StoppedState }
            ?.run {
                // Written only for Idle or Update, so an equal or higher stored version stays
                // untouched.
                prefs.edit()
                    .putInt("appVersion", appVersion)
                    .apply()
            }
        }
    }

    /**
     * Returns the app version state, computed once; the stored version is updated unless it was unchanged.
     */
    override fun provide(): UpdateState = versionState
}
