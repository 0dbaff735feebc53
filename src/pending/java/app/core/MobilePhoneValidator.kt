/*
 * Checks a phone number once, when the object is built, and stores the number with a Progress
 * state holding the not-valid message, or with Idle.
 */
package app.core

import android.text.TextUtils
import com.we.weshare.R

class MobilePhoneValidator(mobilePhoneNumber: String) : InputData {
    val result: FieldState<String>

    init {
        val fieldState: FieldState<String>
        // An empty or null number fails before the pattern is tried, and matches() needs the whole
        // string to fit the pattern, not just part of it.
        if (TextUtils.isEmpty(mobilePhoneNumber) || !ValidationUtils.MOBILE_PHONE_PATTERN.matcher(mobilePhoneNumber).matches()) {
            fieldState = FieldState(mobilePhoneNumber, ProgressState3.Progress(R.string.checkout_mbway_phone_number_not_valid))
        } else {
            fieldState = FieldState(mobilePhoneNumber, ProgressState3.Idle)
        }
        this.result = fieldState
    }
}
