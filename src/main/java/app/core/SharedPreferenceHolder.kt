/*
 * Holds a SharedPreferenceService and exposes it as a read-only property.
 */
package app.core

class SharedPreferenceHolder(
    val sharedPreferenceService: SharedPreferenceService,
) {
}
