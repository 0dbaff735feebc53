package app.core

import com.we.weshare.account.data.UserAccountStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/** The user's account status as the backend reports it (the cached one first, if any). */
class AccountStatusSource(private val registrationRepository: RegistrationRepository) {
    operator fun invoke(): Flow<UserAccountStatus> = registrationRepository.getUserAccountStatus().asFlow()
}
