package app.core

import io.reactivex.Completable

/** Sets the flag that shows the subscription price tutorial ("subscription_price_tutorial_show_up"). */
class PreferenceStorage(private val sharedPreferenceService: SharedPreferenceService) {
    operator fun invoke(): Completable = Completable.fromAction {
        sharedPreferenceService.putBoolean("subscription_price_tutorial_show_up", true, "subscription_preferences")
    }
}
