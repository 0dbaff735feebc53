/*
 * View model for an address form. It seeds the form state from the input address, maps that state
 * for display, and derives the action button's state from the form together with a loading flag.
 * In init, the country list is built from countryCodes as display names in the locale service's
 * default locale, and isLoading brackets that subscription. Navigation calls are delegated to
 * registrationMenuDelegate.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.we.weshare.account.data.Country
import com.we.weshare.design.view.LoadingFAB
import app.core.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale

open class RegistrationViewModel(
    val input: RegistrationInput,
    val getSupportedCountries: GetSupportedCountriesUseCase,
    val trackingService: TrackingService,
    val registrationRepository: RegistrationRepository,
    val notificationManager: SnackBarHost,
    val registrationMenuDelegate: StartNavigation
) : BaseViewModel(), StartNavigation by registrationMenuDelegate {
    val events: LiveEvent<RegistrationEvent> = LiveEvent()
    val fieldFocusEvents: LiveEvent<FormField> = LiveEvent()

    val countriesState: MutableLiveData<List<Country>> = MutableLiveData(emptyList())
    /**
     * Re-maps through countryItemsMapper on every change to countriesState, starting from the
     * initial empty list.
     */
    val countries: LiveData<List<TextResource>> = countriesState.map(countryItemsMapper)

    val formState: MutableLiveData<FormState>
    val formStateLive: LiveData<FormState>
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    val fabState: LiveData<LoadingFAB.State>


    init {
        formState = MutableLiveData(FormState(
            input.address.street,
            input.address.houseNumber,
            input.address.zipCode,
            input.address.city,
            getDefaultCountryName(Locale.ENGLISH)
        ))
        formStateLive = formState.map(formStateMapper)
        // LOADING takes precedence over everything else. Otherwise the button is ENABLED only when
        // street, house number, zip code and city are all non-blank; country is never checked. For
        // example, a blank city gives DISABLED.
        fabState = combineLiveData(formState, isLoading) { formState, isLoading ->
            when {
                isLoading -> LoadingFAB.State.LOADING
                formState.street.isNotBlank() && formState.houseNumber.isNotBlank() &&
                        formState.zipCode.isNotBlank() && formState.city.isNotBlank() ->
                    LoadingFAB.State.ENABLED
                else -> LoadingFAB.State.DISABLED
            }
        }

        // The country list is mapped eagerly as the argument to Single.just, before any
        // subscription. An error leaves countriesState empty, and doFinally clears isLoading after
        // either outcome.
        addDisposable(Single.just(countryCodes.map { Country(Locale("", it).getDisplayCountry(getSupportedCountries.localeService.getDefaultLocale()), it) })
            .doOnSubscribe { isLoading.value = true }
            .doFinally { isLoading.value = false }
            .subscribeBy(
                onError = { countriesState.value = emptyList() },
                onSuccess = { countriesState.value = it }
            ))
    }

    /**
     * A non-blank input region takes priority. Otherwise the display name of region code DE is
     * used in the given locale, which is "Germany" for Locale.ENGLISH as passed from init.
     */
    fun getDefaultCountryName(defaultLocale: Locale): String =
        if (!input.address.region.isBlank()) {
            input.address.region
        } else {
            Locale("", "DE").getDisplayCountry(defaultLocale)
        }


    sealed class RegistrationEvent {
        object Dismiss : RegistrationEvent()
        data class ContinueRegistration(val address: UserAddress) : RegistrationEvent()
        data class ShowDefaultCountry(val country: String): RegistrationEvent()
    }

    enum class FormField {
        STREET,
        HOUSE_NUMBER,
        ZIP_CODE,
        CITY
    }

    data class FormState(
        val street: String,
        val houseNumber: String,
        val zipCode: String,
        val city: String,
        val country: String
    )
}
