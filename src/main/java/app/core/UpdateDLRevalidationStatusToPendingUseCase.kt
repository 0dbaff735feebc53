package app.core

class UpdateDLRevalidationStatusToPendingUseCase(
    private val registrationRepository: RegistrationRepository,
    private val accountService: AccountService2,
    private val userStatusObserver: UserStatusObserver,
    private val setShowDlRevalidationUseCase: UserSessionStore
){

     /**
      * Marks pending and sets the revalidation flag before resetting account state, then returns
      * only after the wait completes.
      */
     suspend operator fun invoke() {
        registrationRepository.updateDlRevalidationStatus()
        setShowDlRevalidationUseCase.setRevalidationForced(true)
        accountService.refresh()
        // wait for the pending revalidation status
        userStatusObserver()
    }

}

/** The view models' name of the use case. */
typealias DlRevalidationStatusUseCase = UpdateDLRevalidationStatusToPendingUseCase
