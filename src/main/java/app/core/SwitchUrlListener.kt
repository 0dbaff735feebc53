package app.core

import androidx.preference.Preference
import com.we.weshare.featureconfigs.ui.DebugSettingsFragment

/**
 * The debug settings' switch of a base URL: on, [url] overrides the Remote Config value under
 * [key]; off, the override is cleared and Remote Config's value counts again.
 */
class SwitchUrlListener(
    private val fragment: DebugSettingsFragment,
    private val key: String,
    private val url: String,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        fragment.dependency.setValue(key, if (newValue == true) url else "")
        return true
    }
}
