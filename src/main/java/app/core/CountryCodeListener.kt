package app.core

import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity

/** The mobile-number screen's country-code selector listener: the picked prefix goes to its view model. */
class CountryCodeListener(private val activity: UpdateMobileNumberActivity) : CountryCodeSelectorFragment.OnCodeSelectedListener {
    override fun onCodeSelected(code: String?) {
        activity.viewModel.setCountryCode(code)
    }
}
