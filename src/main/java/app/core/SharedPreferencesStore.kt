package app.core

/**
 * Only holds the given PreferenceStore3. The class declares no members of its own.
 */
internal class SharedPreferencesStore(private val sharedPreferenceService: PreferenceStore3)
