package app.core

/**
 * The registration toolbar menu (support, terms, data protection, imprint, licences) that the
 * sign-in and registration view models delegate to (NavigationMenuController): handleRequest
 * takes a menu item id and answers whether it was handled; the screens' NavigationObserver turns
 * its events into screens.
 */
interface StartNavigation {
    sealed class Event {
        object Back : Event()
        data class StartTerms(val link: String) : Event()
        data class StartDataProtection(val link: String) : Event()
        data class StartImprint(val link: String) : Event()
    }

    fun events(): LiveEvent<Event>

    fun handleRequest(itemId: Int): Boolean
}
