package app.core

import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel

/**
 * The personal-data screen's answer of the account check (true: the account holds a business
 * profile): it picks the screen's private-and-business form over the private one.
 */
class AccountCheckAction(private val viewModel: PersonalDataViewModel) : (Boolean) -> Unit {
    override fun invoke(hasBusinessProfile: Boolean) {
        viewModel.isLocked.value = hasBusinessProfile
    }
}
