package app.core

import io.reactivex.Completable

/**
 * Sets the flag that shows the subscription price tutorial; the returned Completable completes
 * once the flag is written.
 */
class SharedPreferencesStore(private val sharedPreferenceService: PreferenceStore3) {
    operator fun invoke(): Completable = Completable.create { emitter ->
        sharedPreferenceService.putBoolean("subscription_price_tutorial_show_up", true, "subscription_preferences")
        emitter.onComplete()
    }
}
