// Stand-in for com.appsflyer:af-android-sdk (not served on Maven Central here): the deep link callback.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
