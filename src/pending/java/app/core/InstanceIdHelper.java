/*
 * Bound to a Context, it works out lazily which messaging registration route the device supports,
 * along with the app's version code and name, and caches each answer in a field. The registration
 * probe first checks the Google Play services package for the send permission. It then looks for a
 * registration service or a token-request receiver and records GMS_GCM or GMS_IID.
 * getAppVersionCode loads version data only on first use. The static extractToken works apart from
 * the rest: it returns the settings token if there is one, and otherwise derives a value from the
 * app id.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Resolves the app version and whether messaging registration is available on the device.
 */
public class InstanceIdHelper {

    private static final int NO_GMS = 0;

    private static final int GMS_GCM = 1;

    private static final int GMS_IID = 2;

    public final Context context;

    public String appVersionCode;

    public String appVersionName;

    /**
     * Stays NO_GMS until a probe settles on a route. A denied permission returns false without
     * caching anything, so the probe runs again on the next call.
     */
    public int registrationType = NO_GMS;

    public int retryCount;

    public InstanceIdHelper(Context context) {
        this.context = context;
    }

    /**
     * Checks whether Firebase cloud messaging registration is available.
     *
     * @return true if device/app supports registration.
     */
    public synchronized boolean isGcmRegistrationAvailable() {
        if (registrationType == NO_GMS) {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            // Only when GmsAvailability reports unavailable is a resolvable REGISTER service
            // enough to settle on GMS_GCM.
            if (!GmsAvailability.isAvailable()) {
                Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
                intent.setPackage("com.google.android.gms");
                List<ResolveInfo> services = pm.queryIntentServices(intent, 0);
                if (services != null && services.size() > 0) {
                    registrationType = GMS_GCM;
                    return true;
                }
            }
            // Past the permission check the answer is always true. A TOKEN_REQUEST receiver or
            // GmsAvailability selects GMS_IID, and if neither is present the route falls back to
            // GMS_GCM.
            Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
            intent.setPackage("com.google.android.gms");
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
            if (receivers != null && receivers.size() > 0) {
                registrationType = GMS_IID;
            } else if (GmsAvailability.isAvailable()) {
                registrationType = GMS_IID;
            } else {
                registrationType = GMS_GCM;
            }
        }
        return (registrationType != NO_GMS);
    }

    public synchronized String getAppVersionCode() {
        // Null means not loaded yet. If the package lookup fails it stays null, and the load is
        // retried on every call.
        if (appVersionCode == null) {
            loadAppVersion();
        }
        return appVersionCode;
    }

    /**
     * Returns null instead of throwing when the package cannot be found.
     */
    public final PackageInfo getPackageInfo2(String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            return null;
        }
    }

    public final synchronized void loadAppVersion() {
        PackageInfo packageInfo = getPackageInfo2(context.getPackageName());
        if (packageInfo != null) {
            // The int versionCode is stored as decimal text, so 42 becomes "42".
            appVersionCode = Integer.toString(packageInfo.versionCode);
            appVersionName = packageInfo.versionName;
        }
    }

    public static String extractToken(SettingsRecord settings) {
        settings.ensureValid();
        String token = settings.settings.token;
        if (token != null) {
            return token;
        }
        settings.ensureValid();
        String serverValue = settings.settings.appId;
        // An app id that does not start with "1:" is returned unchanged.
        if (!serverValue.startsWith("1:")) {
            return serverValue;
        }
        // For example, "1:1234:android:ab" gives "1234". "1::x" gives null because its second part
        // is empty. "1:" alone gives null because split drops the trailing empty part and leaves a
        // single element.
        String[] parts = serverValue.split(":");
        if (parts.length < 2) {
            return null;
        }
        serverValue = parts[1];
        return serverValue.isEmpty() ? null : serverValue;
    }
}
