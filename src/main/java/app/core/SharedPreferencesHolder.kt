package app.core

/**
 * Wraps a PreferenceStore so it can be passed around or injected as a single value.
 */
class SharedPreferencesHolder(
    val sharedPreferenceService: PreferenceStore3
) {
    /** The subscription price tutorial was shown (its flag is set by SharedPreferencesStore). */
    fun hasDisplayedTutorial(): Boolean =
        sharedPreferenceService.getBoolean("subscription_price_tutorial_show_up", false, "subscription_preferences")

    fun shouldShowTutorial(): Boolean = !hasDisplayedTutorial()
}
