package app.core

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** [AppSession]: opens the app's screens. */
class AppSessionNavigator : AppSession {

    /**
     * The city selection screen takes the sign-in's response (it hands the intent to the auth
     * state). It is named by class name: it joins the build with the registration steps.
     */
    override fun completionIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        Intent().setComponent(ComponentName(context, "com.we.weshare.registration.city.CitySelectionActivity")),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )
}
