// Stand-in for the Braze Android SDK (com.appboy, not served on Maven Central): it sends nothing
// anywhere and shows no in-app message. With no Braze server no in-app message arrives, so the listener it is given is never called.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.content.Context;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager INSTANCE = new AppboyInAppMessageManager();

    public static AppboyInAppMessageManager getInstance() {
        return INSTANCE;
    }

    public void ensureSubscribedToInAppMessageEvents(Context context) {
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
    }

    public void registerInAppMessageManager(Activity activity) {
    }

    public void unregisterInAppMessageManager(Activity activity) {
    }
}
