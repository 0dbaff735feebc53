package app.core

/**
 * The side menu's navigation events: `SideMenuBinding` posts them on [MainMenuViewModel.navigationEvents]
 * as its views are tapped, `MenuFragment` opens their screens through `AppSession`.
 */
sealed class NavigationEvent {
    /** The header's action for a signed-in user: sign out. */
    object HeaderAction : NavigationEvent()
    /** The identity step in progress. */
    object OpenIdentityVerification : NavigationEvent()
    /** The identity step not started yet. */
    object ContinueIdentityVerification : NavigationEvent()
    /** The identity step that asks for a video call. */
    object RestartIdentityVerification : NavigationEvent()
    /** The payment step not done yet. */
    object OpenPayment : NavigationEvent()
    /** WeShare+ (the item with the id `subscription`). */
    object FirstApprovedItem : NavigationEvent()
    /** The trip history, the business one when the account has a business profile. */
    data class SecondApprovedItem(val business: Boolean) : NavigationEvent()
    /** The personal data. */
    object ThirdApprovedItem : NavigationEvent()
    /** The free rides. */
    object FourthApprovedItem : NavigationEvent()
    /** The credits. */
    object FifthApprovedItem : NavigationEvent()
    /** The debug settings, shown in debug builds only. */
    object ExtraItem : NavigationEvent()
    /** The selected city's help page. */
    data class OpenFirstLink(val link: String) : NavigationEvent()
    /** The selected city's imprint. */
    data class OpenSecondLink(val link: String) : NavigationEvent()
    /** The legal texts. */
    object GeneralItem : NavigationEvent()
    /** Every tenth tap on the version. */
    object FooterTapped : NavigationEvent()
    /** Back to the map: the menu closes. */
    object GoToMap : NavigationEvent()
}
