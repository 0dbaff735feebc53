/*
 * Drives a pricing-package selection sheet. On creation it loads the per-minute price and the
 * available packages into an observable PackageSelectorState. Later it applies the user's choice
 * to the booking state holder. Submitting applies a non-package choice at once, but books a
 * package through the updater before applying it. A separate dialog lets the user confirm minute
 * pricing. The isLoading and isUpdating flags bracket each asynchronous step.
 */
package app.core

import android.content.Context
import app.core.TripDurationFormatter.CurrencyFormatter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.we.weshare.R
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

open class PackageSelectorViewModel(
    notificationManager: SnackBarHost,
    getFAQLink: FaqLinkProvider,
    tracker: TrackingService,
    val reserved: Boolean,
    val pricing: PriceState,
    val getPricingPackages: FetchPricingPackagesUseCase,
    val updatePricingPackage: PricingPackageUpdater,
    val packagesService: StateHolder,
    val formatter: ExpiryDateFormatter,
    val featureConfigService: FeatureConfigService,
    val dialogsHelper: TrackingPresenter,
    val currencyFormat: CurrencyFormatter


) : BasePackageSelectorViewModel(notificationManager, getFAQLink, tracker) {
    /**
     * Reads the holder's current state by blocking on its first emission, once at construction.
     * Initial or Minutes counts as choosing a package, and any other state counts as changing one.
     */
    private val tier = packagesService.getUpdates().blockingFirst().let {
        if (it == BookingState.Initial || it is BookingState.Minutes)
            AnalyticsKeys.ChoosePricingPackage else AnalyticsKeys.ChangePricingPackage
    }
    var dialog: AlertDialog? = null

    val _uiState =
        createState(PackageSelectorState())

    override fun getTier(): ScreenRoute = tier


    val uiState: ObservableState<PackageSelectorState>
        get() = _uiState

    init {
        viewModelScope.launch { fetchPricingPackages() }
        // Reserving swaps the primary button label, and the cast relies on createState returning a
        // mutable state.
        if (reserved)
            (uiState as MutableObservableState<PackageSelectorState>).let {
                it.value = it.value.copy(positiveCtaText = R.string.pricing_package_reserve)
            }
    }

    private suspend fun fetchPricingPackages() {
        // An empty price is treated as an error from the start: the flag is raised immediately. A
        // later load failure then only sets the flag and shows no message.
        val hasError = pricing is PriceState.PriceEmpty
        _uiState.value = _uiState.value.copy(isLoading = true, hasError = hasError)
        pricing.whenPrice { price ->
            getPricingPackages.invoke(Unit).fold(
                ifRight = {
                    updateState(price, null, it)
                },
                ifLeft = {
                    handleError(showError = !hasError)
                }
            )
        }
        _uiState.value = _uiState.value.copy(isLoading = false)
    }

    private fun updateState(
        priceState: PriceState,
        pricing: PricePackageItem?,
        packages: List<PricePackageItem>
    ) {
        // Only a concrete Price is written, and activePackage is always passed as null here, so
        // each successful load clears it.
        if (priceState is PriceState.Price) _uiState.value = _uiState.value.let {
            val selected = packagesService.getUpdates().blockingFirst().let {
                // A package needs an update only when its expiry text is non-blank and the
                // formatter reports it expired. A missing package, item or date gives false.
                val needsUpdate = (it as? BookingState.Package)?.pricePackageItem?.expiryDateTime?.let { date ->
                    date.isNotBlank() && !with(formatter) { date.isNotExpired() }
                } ?: false
                // An expired package falls back to minute pricing
                if (needsUpdate) BookingState.Minutes() else it
            }
            // The offset is treated as seconds and stored as whole minutes, truncated: 150 seconds
            // becomes 2.
            val minutes = TimeUnit.SECONDS.toMinutes(featureConfigService.getNotificationOffset())
            it.copy(
                    regularPrice = priceState, activePackage = pricing, selectedPackage = selected,
                    availablePackages = packages, notificationOffset = minutes
            )
        }
    }

    /**
     * The visible message and the hasError flag are alternatives, so the flag is only set in the
     * silent case.
     */
    private fun handleError(showError: Boolean) {
        if (showError)
            notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
        else
            _uiState.value = _uiState.value.copy(hasError = true)
    }

    /**
     * A Minutes selection is marked confirmed before it is applied; a package is first booked for
     * the running journey (updatePricingPackage) and applied as the backend gives it back; then
     * the sheet closes. A failed booking shows the error and keeps the sheet open.
     */
    override fun submitSelectedPackage() {
        var selectedPackage = _uiState.value.selectedPackage
        if (selectedPackage is BookingState.Minutes)
            selectedPackage = selectedPackage.copy(confirmed = true)
        // Any non-Package state, including Initial, is applied directly and the sheet closes
        // without a backend call.
        if (selectedPackage !is BookingState.Package) {
            packagesService.apply(selectedPackage)
            dismiss()
            return
        }
        // isUpdating stays true for the whole backend call and is cleared after both outcomes.
        _uiState.value = _uiState.value.copy(isUpdating = true)
        viewModelScope.launch {
            // The package is sent together with the current formatted per-minute price.
            updatePricingPackage(selectedPackage.pricePackageItem, _uiState.value.regularPrice.formattedPerMinute).fold(
                ifLeft = { handleError(showError = true) },
                ifRight = {
                    packagesService.apply(BookingState.Package(it))
                    dismiss()
                })
            _uiState.value = _uiState.value.copy(isUpdating = false)
        }
    }

    fun showMinuteRangeConfirmation(
            context: Context,
            onConfirm: NoArgAction<Unit>
    ) {
         // The price text is captured when the dialog is built, so the open dialog's message does
         // not follow later price changes.
         val minutesPricing = _uiState.value.regularPrice.formattedPerMinute
         // onConfirm runs only after a confirmed Minutes state has been applied to the holder.
         val confirm = {
             packagesService.apply(BookingState.Minutes(confirmed = true))
             onConfirm()
         }
         AlertDialogFactory.create(
            context = context, options =
             DialogOptions.DialogOptionsForString(
               title = context.getString(R.string.pricing_package_minuterate_modal_title),
               message = context.getString(R.string.pricing_package_minuterate_modal_body, minutesPricing),
               cancellable = false),
             positiveAction = DialogAction.DialogActionForResource(titleRes = R.string.pricing_package_minuterate_modal_continue,
                       action = ConfirmMinutePricingAction(confirm, dialogsHelper)),
             negativeAction = DialogAction.DialogActionForResource(titleRes = R.string.pricing_package_minuterate_modal_cancel,
             action = TrackingAction(dialogsHelper))
         ).also {
             it.show()
             // Each call overwrites this reference with the newest dialog, and any earlier dialog
             // is not dismissed here.
             dialog = it
         }

    }

    /**
     * The defaults describe an idle, empty sheet: a placeholder Price with blank strings and zero
     * amounts, Initial selection, no packages, and the confirm label.
     */
    data class PackageSelectorState(
            val regularPrice: PriceState.Price = PriceState.Price("", "", "", "", 0, "", false, false, 0.0, 0.0),
            val isLoading: Boolean = false, val hasError: Boolean = false,
            val activePackage: PricePackageItem? = null,
            val selectedPackage: BookingState = BookingState.Initial,
            val availablePackages: List<PricePackageItem> = emptyList(),
            val isUpdating: Boolean = false,
            val notificationOffset: Long = 0,
            val positiveCtaText: Int = R.string.pricing_package_confirm)
}
