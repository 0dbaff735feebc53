package app.core

internal class UpdateDLRevalidationStatusToPendingUseCase(
    private val registrationRepository: RegistrationRepository,
    private val accountService: AccountService2,
    private val waitForDLRevalidationPendingStatusUseCase: UserStatusObserver,
    private val setShowDlRevalidation: RegistrationStateHandler
){

     /**
      * Marks pending and sets the revalidation flag before resetting account state, then returns
      * only after the wait completes.
      */
     suspend operator fun invoke() {
        registrationRepository.setPending()
        setShowDlRevalidation(true)
        accountService.refresh()
        // wait for the pending revalidation status
        waitForDLRevalidationPendingStatusUseCase()
    }

}
