package app.core;

import androidx.preference.Preference;

import com.we.weshare.featureconfigs.ui.DebugSettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves many callback interfaces. Each method casts target and argument to the types
 * its own callback needs, so calling a handler through another interface throws
 * ClassCastException. kind is read only in onSuccess.
 */
public final class MultiActionHandler implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiActionHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        DebugSettingsFragment debugSettingsFragment = (DebugSettingsFragment)this.target;
        String key = (String)this.argument;
        int n = DebugSettingsFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(debugSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(key, "$key");
        debugSettingsFragment.getDependency().setValue(key, obj.toString());
        return true;
    }
}
