package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.billing.data.PaymentData

class BusinessProfileViewModel2(getBusinessProfile: CurrentBusinessSource,
                                observePaymentData: ObservePaymentData,
                                isBusinessProfileSelected: IsBusinessProfileSelected,
                                private val setBusinessProfileSelected: AccountViewModelFactory2,
                                private val trackingService: TrackingService) : BaseViewModel2() {

    val businessProfileSelected = MutableLiveValue<Boolean>()

    val errorMessage = MutableLiveValue<String>()

    /**
     * On success of [observePaymentData] paymentData is emitted.
     */
    val paymentData = MutableLiveValue<PaymentData>()

    /**
     * Set to true when fetching and processing data for [paymentData].
     * After processing is finished set to false.
     */
    val loading = MutableLiveValue<Boolean>()

    val uiEvents = SingleLiveEvent<BusinessProfileState>()

    /**
     * Maps each [paymentData] emission to a [TextResource] for the current
     * selection in [businessProfileSelected], or null when no payment method is present.
     */
    val state: LiveData<TextResource?> = LiveDataTransforms.map(paymentData) { data ->
        if (data.paymentMethodId != null) {
            // The selection is read only when paymentData emits, so a change to
            // businessProfileSelected alone yields no new state. A null selection shows the
            // personal text.
            when (businessProfileSelected.value) {
                true -> TextResource(R.string.profile_business)
                else -> TextResource(R.string.profile_personal)
            }
        }
        else null
    }

    init {
        // Set before subscribing, so loading stays true until the first payment data arrives.
        loading.set(true)

        autoRelease(observePaymentData.execute()
                .subscribeBy(
                        onError = { throwable -> Logger.e(throwable) },
                        onNext = { paymentData ->
                            this@BusinessProfileViewModel2.paymentData.post(paymentData)
                            loading.post(false)
                        }))

        // Any emission, whatever its value, posts the current-business error message. Errors go to
        // the shared error consumer.
        autoRelease(getBusinessProfile.getCurrentBusiness()
                .subscribe({ displayNoCurrentBusiness() }, RxFunctions.ERROR_CONSUMER))

        autoRelease(isBusinessProfileSelected.execute().subscribeBy(onNext = { isBusinessProfile ->
            businessProfileSelected.post(isBusinessProfile)
        }))
    }

    private fun displayNoCurrentBusiness() {
        errorMessage.post(ErrorViewModel.Messages.CURRENT_BUSINESS)
    }

    sealed class BusinessProfileState {

        object Initial : BusinessProfileState()
    }
}
