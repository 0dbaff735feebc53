package app.core

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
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

  companion object {
    /**
     * The phone step's number: the selected country [prefix] ("+49") before the typed [number],
     * in E.164 where it parses; otherwise the two joined as typed, for the validator to refuse.
     */
    fun format(prefix: String, number: String): String = PhoneNumberUtil.getInstance().run {
      try {
        format(parse(prefix + number, null), PhoneNumberUtil.PhoneNumberFormat.E164)
      } catch (e: NumberParseException) {
        prefix + number
      }
    }
  }


}
