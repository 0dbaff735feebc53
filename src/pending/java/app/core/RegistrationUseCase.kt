/*
 * Fetches registration data for the given string using the default locale's language code.
 */
package app.core

class RegistrationUseCase(
    private val registrationRepository: RegistrationRepository,
    private val localeService: LocaleProvider
) {
    fun fetchRegistration(s: String) = registrationRepository.fetch(s, localeService.getDefaultLocale().getLanguage())
}
