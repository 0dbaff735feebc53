/*
 * Builds and posts a notification that opens the given intent when tapped. It styles the
 * notification with the app colour, lights, expandable big text and default sound and vibration on
 * the "weshare" channel. It turns the intent into a launcher-style activity start wrapped in a
 * PendingIntent, and uses the same id for the PendingIntent request code and for the notification
 * itself.
 */
package app.core

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.we.weshare.R
import java.util.Random

class NotificationPublisher(private val context: Context, private val notificationManager: NotificationManagerCompat) :
    ApiClient {

    override fun showNotification(
        title: CharSequence?,
        content: String?,
        intent: Intent,
        priority: Int,
        notificationId: Int?
    ) {
        val wsBlue = ContextCompat.getColor(context, R.color.ws_blue)
        // A null title or null content becomes an empty string. BigTextStyle lets long content
        // expand beyond the single collapsed line.
        val builder = NotificationCompat.Builder(context, "weshare")
            .setColor(wsBlue)
            .setAutoCancel(true)
            .setContentTitle(title ?: "")
            .setLights(wsBlue, 1000, 300)
            .setGroup("prod")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setPriority(priority)
            .setContentText(content ?: "")
            .setStyle(NotificationCompat.BigTextStyle().bigText(content ?: ""))
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)

        // The caller's intent object is changed in place: it gets the launcher category, the MAIN
        // action and the new-task flag that starting an activity from outside an activity
        // requires.
        intent.addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE exists only from API 23 (M). UPDATE_CURRENT lets a new intent's extras
        // replace those in a matching existing PendingIntent; the request code is the
        // notification id.
        val pendingFlag =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // Without an explicit id, a random one is drawn, so each call usually posts a separate
        // notification. Reusing an id replaces the earlier notification, and UPDATE_CURRENT
        // refreshes the matching PendingIntent's extras.
        val id = notificationId ?: Random().nextInt()
        val pendIntent = PendingIntent.getActivity(context, id, intent, pendingFlag)
        builder.setContentIntent(pendIntent)
        notificationManager.notify(id, builder.build())
    }
}
