package core

import app.core.PreferenceStore3

/** Whether the subscription tutorial waits to be shown (set by SharedPreferencesStore). */
class SubscriptionTutorialFlag(private val preferences: PreferenceStore3) {
    operator fun invoke(): Boolean = preferences.getBoolean("subscription_price_tutorial_show_up", false, "subscription_preferences")
}
