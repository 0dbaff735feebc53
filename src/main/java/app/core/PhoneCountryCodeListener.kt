package app.core

import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment
import com.we.weshare.registration.phone.EnterPhoneActivity

/** The phone step's country-code selector listener: the picked prefix goes to the step's number. */
class PhoneCountryCodeListener(private val activity: EnterPhoneActivity) : CountryCodeSelectorFragment.OnCodeSelectedListener {
    override fun onCodeSelected(code: String?) {
        code?.let { activity.viewModel.countryPrefix = it }
    }
}
