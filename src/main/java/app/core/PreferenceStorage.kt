package app.core

/** The subscription view model's name for [SharedPreferencesStore] (the price tutorial flag). */
typealias PreferenceStorage = SharedPreferencesStore
