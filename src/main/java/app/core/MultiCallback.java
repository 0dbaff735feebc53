/*
 * Stores a changed debug preference as text in the dependency of the DebugSettingsFragment held in
 * receiver, under the String key held in argument.
 */
package app.core;

import androidx.preference.Preference;

import com.we.weshare.featureconfigs.ui.DebugSettingsFragment;

public final class MultiCallback
        implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MultiCallback(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        DebugSettingsFragment fragment = (DebugSettingsFragment) receiver;
        String key = (String) argument;
        // The value is stored in its string form, so a Boolean true is stored as "true".
        String value = newValue.toString();
        // An empty value removes the override, anything else stores it.
        if (value.length() == 0) {
            fragment.getDependency().setValue(key, "");
        } else {
            fragment.getDependency().setValue(key, value);
        }
        // Returning true lets the preference accept the new value.
        return true;
    }
}
