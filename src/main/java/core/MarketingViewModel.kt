package core

import androidx.lifecycle.MutableLiveData
import app.core.BaseViewModel2
import app.core.ErrorHandler
import app.core.RegistrationRepository
import app.core.subscribeWithHandlers

/**
 * The marketing consent switch: shows the user's consent and sends a change to the backend
 * (PATCH updateUser); a failed update puts the switch back.
 */
class MarketingViewModel(
    private val registrationRepository: RegistrationRepository,
    private val errorHandler: ErrorHandler,
) : BaseViewModel2() {
    val marketingConsent = MutableLiveData(registrationRepository.getCachedUser()?.marketingConsent ?: false)

    init {
        addDisposable(registrationRepository.fetchCurrentUser(false)
            .subscribeWithHandlers({ errorHandler.handle(it) }) { marketingConsent.value = it.marketingConsent })
    }

    fun setMarketingConsent(consent: Boolean) {
        if (marketingConsent.value == consent) return
        val previous = marketingConsent.value ?: false
        marketingConsent.value = consent
        addDisposable(registrationRepository.updateMarketingConsent(consent)
            .subscribeWithHandlers({
                marketingConsent.value = previous
                errorHandler.handle(it)
            }) { marketingConsent.value = it.marketingConsent })
    }
}
