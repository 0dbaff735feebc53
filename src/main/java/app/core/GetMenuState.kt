package app.core

import com.we.weshare.account.data.ProfileStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

/**
 * The side menu's state: signed out, else the account's registration steps until its personal
 * profile is approved.
 */
class GetMenuState(
    private val authRepository: ExternalLinkHandler,
    private val accountService: AccountService2
) {
    operator fun invoke(): Observable<MenuState> =
        if (!authRepository.isEnabled()) {
            Observable.just(MenuState.LoggedOut)
        } else {
            Observables.combineLatest(accountService.userAccountStatus, accountService.getRegistrationSteps()) { status, steps ->
                if (status.personal?.status == ProfileStatus.APPROVED) MenuState.Approved else MenuState.Registration(steps)
            }.observeOn(AndroidSchedulers.mainThread())
        }
}
