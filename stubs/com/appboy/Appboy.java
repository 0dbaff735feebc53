// Stand-in for the Braze Android SDK (com.appboy, not served on Maven Central): it sends nothing
// anywhere and shows no in-app message. The user and custom events it is given go nowhere.
package com.appboy;

import android.content.Context;

public class Appboy {
    private static final Appboy INSTANCE = new Appboy();

    public static Appboy getInstance(Context context) {
        return INSTANCE;
    }

    public void changeUser(String userId) {
    }

    public void logCustomEvent(String eventName) {
    }
}
