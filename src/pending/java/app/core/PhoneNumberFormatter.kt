package app.core

import app.core.PhoneNumberUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PhoneNumberFormatter @Inject internal constructor(
  private val localeService: LocaleProvider
) {


  fun formatPhoneNumber(number: String): String =
    PhoneNumberUtil.getInstance().run {

      // Numbers written without a country code are read using the primary locale's country.
      val countryRegion = localeService.getPrimaryLocale().country
      val phoneNumberObject = parse(number, countryRegion)

      format(phoneNumberObject, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    }


}
