/*
 * Keeps the package selector screen's state as Compose state. Prices and mileage are copied in
 * once at construction, and only when pricing is a Price. The chosen package changes through
 * selectPackage, which also sends a tap event for the two unlimited packages.
 * submitSelectedPackage then pushes the choice into the packages service's subject.
 */
package app.core

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

internal class FakePackageSelectorViewModel(
    pricing: PriceState,
    notificationManager: SnackBarHost,
    getFAQLink: GetFAQLink,
    tracker: TrackingService,
    private val packagesService: PackagesService
) : BaseViewModel4(
    notificationManager, getFAQLink, tracker
) {
    data class FakePackageSelectorState(
        val pricePerMinute: String = "",
        val pricePerDay: String = "",
        val perExtraMile: String = "",
        val includedMileage: Int = 0,
        val selectedPackage: PricingPackage = PricingPackage.FakeMinute
    )

    override val screen = AnalyticsKeys.ChoosePackage

    /**
     * The state is private and mutable, and it is exposed read-only as uiState, so only this class
     * writes it.
     */
    private val state = mutableStateOf(FakePackageSelectorViewModel.FakePackageSelectorState())
    val uiState: State<FakePackageSelectorViewModel.FakePackageSelectorState> = state

    init {
        // If pricing is not a Price, the defaults stay in place: empty price strings, 0 included
        // mileage and FakeMinute.
        if (pricing is PriceState.Price) {
            // blockingFirst holds the constructing thread until the selected package stream emits
            // its first value.
            state.value = state.value.copy(
                pricePerMinute = pricing.formattedPerMinute,
                pricePerDay = pricing.formattedPerDay,
                perExtraMile = pricing.perExtraMile,
                includedMileage = pricing.includedMileage,
                selectedPackage = packagesService.selectedPackage().blockingFirst()
            )
        }
    }

    override fun submitSelectedPackage() {
        packagesService.selectedPackageSubject.onNext(state.value.selectedPackage)
    }

    fun selectPackage(selectedPackage: PricingPackage) {
        state.value = state.value.copy(selectedPackage = selectedPackage)
        // The state changes before the event is sent; other packages, FakeMinute included, update
        // the state without sending any event.
        when (selectedPackage) {
            PricingPackage.UnlMinute -> tracker.click(
                eventName = AnalyticsEvents.MinuteTap,
                screen = AnalyticsKeys.ChoosePackage
            )
            PricingPackage.UnlDay -> tracker.click(
                eventName = AnalyticsEvents.DayTap,
                screen = AnalyticsKeys.ChoosePackage
            )
            else -> {
            }
        }
    }
}
