/*
 * Suspending wrapper that returns the last-seen email directly from the use case's account
 * service.
 */
package app.core

import com.we.weshare.account.usecases.GetLastSeenEmailUseCase

internal class LastSeenEmailContinuation(private val useCase: GetLastSeenEmailUseCase) {

    suspend operator fun invoke(): Any? {
        return useCase.accountService.getLastSeenEmail()
    }

}
