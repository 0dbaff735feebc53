/*
 * Holds the preference store passed in at construction and exposes it as preferences.
 */
package app.core

class PreferencesHolder2(sharedPreferenceService: PreferenceStore3) {
    val preferences = sharedPreferenceService

}
