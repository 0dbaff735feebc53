/*
 * Checks a phone number with libphonenumber, returning false and logging when it cannot be parsed.
 */
package app.core

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

import java.util.Locale

class PhoneNumberValidator {

    fun isValidPhoneNumber(number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()

        try {
            // Numbers without a leading + are read as German numbers, while numbers in
            // international form keep their own country code.
            val phoneNumber: PhoneNumber = phoneUtil.parse(number, Locale.GERMANY.country)
            return phoneUtil.isValidNumber(phoneNumber)
        } catch (e: NumberParseException) {
            AppLogger2.logger.error(e, "Unable to validate number $number")
            return false
        }
    }

}
