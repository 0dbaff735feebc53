package app.core

import android.app.Activity

/**
 * The app's session services that screens take from Koin (navigation to other screens, links).
 * Members come in with the screens that call them.
 */
interface AppSession {
    fun openMarketingActivity(activity: Activity)

    fun openAnalyticsActivity(activity: Activity)

    fun openTermsLink(activity: Activity, url: String)

    fun openPrivacyLink(activity: Activity, url: String)
}
