/*
 * Abstract base for a card payment component. It exposes the configuration and environment it is
 * built with. Subclasses supply the request type, capability checks, brand and installment option
 * building, and per-field validation. They also create the card state and output data. Each
 * validate method returns a FieldState wrapping one checked input.
 */
package app.core

import com.adyen.checkout.card.api.model.Brand

abstract class CardComponentBase(
    override val configuration: CardConfiguration,
    override val environment: Environment
) : TextProvider {

    abstract fun getRequestType(): String
    abstract fun isStoredCard(): Boolean
    abstract fun isValidState(state: AddressLevel): Boolean
    abstract fun requiresCvc(): Boolean
    abstract fun hasBinLookup(): Boolean
    abstract fun supportsBrandSelection(): Boolean
    abstract fun isSupported(): Boolean
    abstract fun buildOptions(
        name: String,
        creationDate: String,
        cardType: CoroutineScopeHolder
    ): List<CardBrand>

    abstract fun getInstallmentOptions(
        group: InstallmentParams,
        inputData: CardType,
        isExpanded: Boolean
    ): List<InstallmentOption>

    abstract fun validateNumberWithBrand(cardId: String, title: CardBrand): FieldState<String>
    abstract fun validatePostal(postal: String): FieldState<String>
    abstract fun validateHolder(holder: String): FieldState<String>
    abstract fun validateCvc(cvc: String): FieldState<String>
    abstract fun validateExpiry(expiry: String): FieldState<String>
    abstract fun validateCardNumber(cardNumber: String, challenge: Boolean, test: Boolean): FieldState<String>
    abstract fun validateCardInput(cardInput: CardInput, item: Brand.c): FieldState<CardInput>

    abstract fun createCardState(request: Destination, value: OutputDataRequestParams): AddressLevel
    abstract fun createOutputData(request: OutputDataRequest, data: AddressLevel?): OutputData

    /**
     * This is an initialized property, not an abstract one, so every subclass gets a set holding
     * only BCMC unless it overrides it.
     */
    val supportedBrands: Set<CardType> = setOf(CardType.BCMC)

}
