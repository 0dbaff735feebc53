/*
 * Holds one shared UserManager and a flag that is true below API level 24.
 */
package app.core;

import android.os.Build;
import android.os.UserManager;

public class UserManagerCache {
    public static volatile UserManager instance;
    public static volatile boolean isLegacy = Build.VERSION.SDK_INT < 24;
}
