/*
 * Fetches a country's states through the repository in the shopper's language tag. Only non-empty
 * results are cached by country code, but every result, including an empty one, is published to
 * statesFlow.
 */
package app.core

suspend fun AddressStateLoader.fetchStateList(stateConfiguration: BaseCheckoutConfiguration, countryCode: String) {
    // perform API call
    val states = repository.getStates(
            stateConfiguration.environment,
            2,
            stateConfiguration.shopperLocale.toLanguageTag(),
            countryCode
    )

    if (states.isNotEmpty()) {
        // store data (cache)
        stateCache.put(countryCode, states)
    }

    // update state
    statesFlow.set(states)
}
