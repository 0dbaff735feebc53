// Stand-in for com.appsflyer:af-android-sdk (not served on Maven Central here): a deep link lookup's result.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
