package app.core

interface ActionStateSource {
    /**
     * Emits Journey values; setState supplies new ones and getEvents emits their statuses.
     */
    val states: Observable<Journey>
    fun setState(newState: Journey)

    fun getEvents(): Observable<Journey.JourneyStatus>
}
