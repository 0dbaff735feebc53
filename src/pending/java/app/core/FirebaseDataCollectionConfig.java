/*
 * Works out whether data collection is enabled for one named instance when constructed: a stored
 * preference wins, then the app manifest's meta-data key of the same name, and true if neither is
 * set or the package lookup fails. From API 24 the preferences come from device-protected storage,
 * which can be read before the user unlocks the device.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class FirebaseDataCollectionConfig
{
    public boolean dataCollectionEnabled;
    public final EventPublisher dataCollectionListener;
    public final Context context;
    public final SharedPreferences preferences;
    
    public FirebaseDataCollectionConfig(Context context, final String str, final EventPublisher dataCollectionListener) {
        if (Build.VERSION.SDK_INT >= 24) {
            context = ContextServices.Api24.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        // Each name gets its own private (mode 0) preferences file, prefixed by a fixed string.
        this.preferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        this.dataCollectionListener = dataCollectionListener;
        this.dataCollectionEnabled = this.initialiseDataCollection();
    }
    
    private boolean initialiseDataCollection() {
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            return this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        }
        try {
            final PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is GET_META_DATA; without it metaData would not be filled in.
                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                if (applicationInfo != null && (applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                    return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        }
        catch (PackageManager.NameNotFoundException ex) {}
        return true;
    }
}
