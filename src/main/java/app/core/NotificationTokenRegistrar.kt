/*
 * On construction, registers a notification channel on API 26 and later, then fetches the current
 * FCM token through onComplete. The token goes to onMessage, which submits it to
 * RegistrationRepository only while authRepository.isEnabled() is true. A successful submit runs
 * TokenUpdateSuccessHandler, which disposes any earlier topic subscription and subscribes to a
 * fixed topic again. Failures at each step are only logged. topicSubscription is state that the
 * registrar and its success handler share.
 */
package app.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.we.weshare.R
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Send firebase notification token to the backend
 */
class NotificationTokenRegistrar(private val context: Context,
                                 private val authRepository: ExternalLinkHandler,
                                 private val registrationRepository: RegistrationRepository) : UpdateCallback {

    /**
     * Holds the latest topic subscription. The success handler disposes the old one before storing
     * the new one, so repeated token submits leave only the latest one live.
     */
    private var topicSubscription : Disposable? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notification_channel_name)
            val description = context.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The channel id "weshare" is fixed, so every registrar targets the same channel.
            val channel = NotificationChannel("weshare", name, importance)
            channel.description = description

            // Register the channel with the system.
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Called from init, so every new registrar requests the token at once. The constructor
        // properties are already assigned at this point.
        onComplete()
    }

    override fun onMessage(fcmToken: String) {
        // When isEnabled() is false, the token is dropped rather than queued, and a later
        // onMessage or onComplete call has to send it again.
        if (authRepository.isEnabled()) {
            // The argument order is onError first, then onSuccess, which receives the Boolean the
            // repository emits.
            registrationRepository.submitFcmToken(fcmToken).subscribeBy(
                TokenUpdateFailureHandler,
                TokenUpdateSuccessHandler(fcmToken, this)
            )
        }
    }

    override fun onComplete() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task with a null result sends nothing.
                task.result?.let { onMessage(it) }
            } else {
                AppLogger2.log("FCM token update failed %s", task.exception)
            }
        }
    }

    object TokenUpdateFailureHandler : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {
            AppLogger2.log("FCM token update failed : %s", e.message)
        }
    }

    class TokenUpdateSuccessHandler(fcmToken: String, private val registrar: NotificationTokenRegistrar) : Function1<Boolean, Unit> {
        /**
         * The submitted flag is not examined, so any success emission re-subscribes to the topic.
         */
        override fun invoke(submitted: Boolean) {
            AppLogger2.log("FCM token update success")
            registrar.topicSubscription?.dispose()
            val firebaseMessaging = FirebaseMessaging.getInstance()
            val topic = "vehicleUpdateUseCache-81cb439f-3b59-11e9-9928-06cf929d95ea"
            // Wraps the Task-based subscribeToTopic in a Completable so that the result can be
            // held as a Disposable. Nothing runs until subscribe below.
            val completable = Completable.create { emitter ->
                firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener { task ->
                    if (task.isSuccessful) emitter.onComplete() else emitter.onError(task.exception!!)
                }
            }
            // Stored on the registrar so that the next successful submit can dispose it.
            registrar.topicSubscription = completable.subscribe(
                { AppLogger2.log("Subscribed to topic %s", topic) },
                { AppLogger2.log("Subscribing to topic %s failed : %s", topic, it.message) }
            )
        }
    }
}
