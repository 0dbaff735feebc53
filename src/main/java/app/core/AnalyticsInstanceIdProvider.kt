package app.core

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reads the Firebase Analytics app instance id, which the sign-in requests send as "requestId",
 * and keeps the last one read for the token exchange that follows the sign-in.
 */
class AnalyticsInstanceIdProvider(val analytics: FirebaseAnalytics) {

    /** The id last read; the callers' fallback until one has been read. */
    var requestId: String = "missing_firebase_app_instance_id"

    fun getAppInstanceId(): Single<String> = Single.create<String> { emitter ->
        analytics.appInstanceId.addOnCompleteListener { task ->
            val id = if (task.isSuccessful) task.result else null
            if (id != null) emitter.onSuccess(id)
            else emitter.onError(task.exception ?: IllegalStateException("No app instance id"))
        }
    }.doOnSuccess { requestId = it }
}
