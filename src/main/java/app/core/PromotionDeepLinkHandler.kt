/*
 * Receives deep links from the tracking service and stores or clears a promotion token named by
 * the link's last path segment.
 */
package app.core

import android.net.Uri

/**
 * a deep link handler handling events relative to promotion.
 */
class PromotionDeepLinkHandler(
    private val promotionRepository: UserSettingsStore,
    private val trackingService: TrackingService
) {

    init {
        trackingService.setDeepLinkListener { deepLinkValue: String ->
            val deepLinkUri = Uri.parse(deepLinkValue)
            deepLinkUri?.let {
                routePromotion(it.toString(), it.lastPathSegment.orEmpty())
            }
        }
    }

    fun routePromotion(deepLink: String, promoCode: String) {
        when {
            // This must be checked before the broader "promo/" prefix, because registration links
            // also match it. For example, "promo/registration/ABC" resets the store and removes
            // "ABC" rather than saving it.
            deepLink.startsWith("promo/registration/") -> {
                promotionRepository.reset()
                promotionRepository.removeToken(promoCode)
            }
            deepLink.startsWith("promo/") -> {
                promotionRepository.saveToken(promoCode)
            }

            else -> {}
        }
    }
}
