package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.billing.data.PaymentData
import io.reactivex.rxkotlin.subscribeBy

/**
 * The profile sheet (ProfileSelectionDialogFragment): whether the business profile is the selected
 * one, the company's name and the payment method on file.
 */
class BusinessProfileViewModel2(getBusinessProfile: CurrentBusinessSource,
                                observePaymentData: GetPaymentDataUseCase,
                                isBusinessProfileSelected: AccountStateProvider,
                                private val setBusinessProfileSelected: AccountViewModelFactory2,
                                private val trackingService: TrackingService) : BaseViewModel2() {

    val businessProfileSelected = MutableLiveData<Boolean>()

    /** The current business profile's company (CallbackDispatcher2 case 13). */
    val businessName = MutableLiveData<String>()

    /**
     * On success of [observePaymentData] paymentData is emitted.
     */
    val paymentData = MutableLiveData<PaymentData>()

    /**
     * Set to true when fetching and processing data for [paymentData].
     * After processing is finished set to false.
     */
    val loading = MutableLiveData<Boolean>()

    val uiEvents = LiveEvent<BusinessProfileState>()

    /** The payment method line of each [paymentData] emission (ResultMapper2 case 2). */
    @Suppress("UNCHECKED_CAST")
    val state: LiveData<TextResource> = mapLiveData(paymentData, ResultMapper2(this, 2)) as LiveData<TextResource>

    init {
        // Set before subscribing, so loading stays true until the first payment data arrives or the fetch fails.
        loading.set(true)

        addDisposable(observePaymentData()
                .subscribeBy(
                        onError = { throwable ->
                            Logger.e(throwable)
                            loading.post(false)
                        },
                        onSuccess = { paymentData ->
                            this@BusinessProfileViewModel2.paymentData.post(paymentData)
                            loading.post(false)
                        }))

        addDisposable(getBusinessProfile.getCurrentBusiness()
                .subscribe(CallbackDispatcher2(this, 13)) { Logger.e(it) })

        addDisposable(isBusinessProfileSelected.observeSignedIn().subscribeBy(onNext = { isBusinessProfile ->
            businessProfileSelected.post(isBusinessProfile)
        }))
    }

    sealed class BusinessProfileState {

        object Initial : BusinessProfileState()
    }
}
