/*
 * Builds the intent for a pricing-package expiry alert. It first disables the price-packages state
 * holder, then targets the splash screen with the alert type as an extra.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.we.weshare.splash.SplashActivity

internal class PricingExpiryIntentFactory(
    private val pricePackagesService: StateHolder
) : IntentFactory {
    
    override fun createIntent(context: Context, limitAlertType: LimitAlertType): Intent {
        pricePackagesService.setEnabled(enabled = false)
        return Intent(context, SplashActivity::class.java).apply {
            putExtra("EXTRA_PRICING_PACKAGE_EXPIRY_NOTIFICATION", limitAlertType)
        }
    }
}
