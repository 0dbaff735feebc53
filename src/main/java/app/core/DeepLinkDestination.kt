package app.core

/**
 * Where a deep link leads; PinReset and B2bInvitation carry the token of the link.
 */
sealed class DeepLinkDestination {
    object NoOpDestination : DeepLinkDestination()
    data class PinResetDestination(val token: String) : DeepLinkDestination()
    data class B2bInvitationDestination(val token: String) : DeepLinkDestination()
    object RegistrationDestination : DeepLinkDestination()
    object SubscriptionBenefitDestination : DeepLinkDestination()
    object DlRevalidationDestination : DeepLinkDestination()
    object MarketingDestination : DeepLinkDestination()
    object RedeemDestination : DeepLinkDestination()
    object ReferFriendDestination : DeepLinkDestination()
    object UnknownDestination : DeepLinkDestination()
}
