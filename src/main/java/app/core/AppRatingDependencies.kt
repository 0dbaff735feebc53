/*
 * Groups two services, a PreferenceStore3 and a LoginProvider, into one holder.
 */
package app.core

class AppRatingDependencies(
    val sharedPreferenceService: PreferenceStore3,
    val appRatingService: LoginProvider
) {
}
