package app.core

/** The outage help screen: its buttons put an Event on state, which the screen turns into the support chat, the FAQs or the status page. */
class OutageHelpViewModel(val trackingData: TrackingService) : BaseViewModel2() {
    val state = EventQueue<Event>()

    sealed class Event {
        object ContactSupport : Event()
        object OpenFaqs : Event()
        object OpenStatusPage : Event()
    }
}
