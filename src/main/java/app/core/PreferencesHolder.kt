package app.core

import io.reactivex.Completable

/**
 * Marks the subscription tutorial as shown (the flag SharedPreferencesStore sets); the returned
 * Completable completes once the flag is written.
 */
class PreferencesHolder(
    private val sharedPreferenceService: SharedPreferenceService) {
    operator fun invoke(): Completable = Completable.fromAction {
        sharedPreferenceService.putBoolean("subscription_price_tutorial_show_up", false, "subscription_preferences")
    }
}
