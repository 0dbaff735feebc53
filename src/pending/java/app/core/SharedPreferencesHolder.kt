package app.core

/**
 * Wraps a PreferenceStore so it can be passed around or injected as a single value.
 */
class SharedPreferencesHolder(
    val sharedPreferenceService: PreferenceStore
)
