package app.core

/**
 * The package selectors' base: their snack bar, FAQ links and tracker, the screen they stand for
 * ([getTier]) and their events to the fragment ([Event.Dismiss] closes the sheet).
 */
abstract class BasePackageSelectorViewModel(
    val notificationManager: SnackBarHost,
    val getFAQLink: FaqLinkProvider,
    val tracker: TrackingService
) : BaseViewModel2() {

    sealed class Event {
        object Dismiss : Event()
    }

    val events = EventQueue<Event>()

    abstract fun getTier(): ScreenRoute

    abstract fun submitSelectedPackage()

    fun dismiss() {
        events.value = Event.Dismiss
    }
}
