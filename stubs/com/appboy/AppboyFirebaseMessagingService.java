// Stand-in for the Braze Android SDK (com.appboy, not served on Maven Central): it sends nothing
// anywhere and shows no in-app message. A push is Braze's when its data carry Braze's "_ab" marker; such a push is taken (and, with no
// Braze server behind it, shown nowhere), any other is left to the app.
package com.appboy;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService {
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return "true".equals(remoteMessage.getData().get("_ab"));
    }
}
