/*
 * A view model that implements StartNavigation by delegating to the given object. It routes events
 * and request handling to that object explicitly, and adds a separate menuEvents stream whose only
 * event is Default.
 */
package app.core

open class MenuPresenter(
    private val trackingService: TrackingService,
    private val registrationMenuDelegate: StartNavigation,
): BaseViewModel2(),
    StartNavigation by registrationMenuDelegate {

    val menuEvents = LiveEvent<MenuEvent>()

    override fun events(): LiveEvent<StartNavigation.Event> {
        return registrationMenuDelegate.events()
    }

    override fun handleRequest(requestId: Int): Boolean {
        return registrationMenuDelegate.handleRequest(requestId)
    }

    sealed class MenuEvent {
        object Default : MenuEvent()
    }

}
