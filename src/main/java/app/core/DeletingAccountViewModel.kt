package app.core

/**
 * Deletes the signed-in user's account as soon as the deleting screen opens. Once the backend
 * has deleted it, the session ends and the app starts over (Restart); a failed deletion goes
 * back to the app (Close).
 */
class DeletingAccountViewModel(
    registrationRepository: RegistrationRepository,
    authState: ExternalLinkHandler
) : BaseViewModel2() {

    val deletionResult = LiveEvent<Event>()

    init {
        addDisposable(registrationRepository.deleteUser().subscribe({
            authState.clear()
            deletionResult.post(Event.Restart)
        }, { error ->
            Logger.e(error)
            deletionResult.post(Event.Close)
        }))
    }

    sealed class Event {
        object Close : Event()
        object Restart : Event()
    }
}
