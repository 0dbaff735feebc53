package app.core

/**
 * Only keeps the service it is given; it has no members of its own.
 */
class PreferencesHolder(
    private val sharedPreferenceService: SharedPreferenceService)
