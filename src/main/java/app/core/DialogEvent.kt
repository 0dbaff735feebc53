package app.core

/** The price-package dialogs PricingPackagePresenter asks for; Idle dismisses a pending one. */
sealed class DialogEvent {
    object Idle : DialogEvent()

    data class Price(val headline: String, val bodyText: String) : DialogEvent()

    data class Message(val headline: String, val bodyText: String) : DialogEvent()
}
