/*
 * Feature flag source that always reports itself enabled. Its one flag is a boolean defaulting to
 * false, created once in the static initializer from a flag factory tied to a package URI.
 */
package app.core;

import android.net.Uri;

public final class MeasurementFlagProvider implements FeatureFlagSource {
    public static final BaseFlag disableInstanceIdFlag;

    static {
        Uri uri = FlagUris.forPackage("com.google.android.gms.measurement");
        disableInstanceIdFlag = new FlagFactory(null, uri, false, true).createBoolean("measurement.integration.disable_firebase_instance_id", false);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean getDisableInstanceIdFlag() {
        return (Boolean) disableInstanceIdFlag.get();
    }
}
