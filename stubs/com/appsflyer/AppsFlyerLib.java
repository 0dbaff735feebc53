// Stand-in for com.appsflyer:af-android-sdk (not served on Maven Central here); it sends nothing
// anywhere. With no attribution server there is no deep link to report, so a deep link listener is
// never called.
package com.appsflyer;

import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {}

    public void stop(boolean shouldStop, Context context) {}

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {}

    public void subscribeForDeepLink(DeepLinkListener listener) {}

    public void updateServerUninstallToken(Context context, String token) {}
}
