package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.we.weshare.legal.analytics.AnalyticsActivity
import com.we.weshare.legal.marketing.MarketingActivity

/** [AppSession]: opens the app's screens. */
class AppSessionNavigator : AppSession {

    override fun openMarketingActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MarketingActivity::class.java))
    }

    override fun openAnalyticsActivity(activity: Activity) {
        activity.startActivity(Intent(activity, AnalyticsActivity::class.java))
    }

    override fun openTermsLink(activity: Activity, url: String) = openUrl(activity, url)

    override fun openPrivacyLink(activity: Activity, url: String) = openUrl(activity, url)

    private fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
