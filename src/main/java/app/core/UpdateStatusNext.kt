package app.core

import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel

/** The personal-data screen keeps the user's update status, which its payment item reads. */
class UpdateStatusNext(private val viewModel: PersonalDataViewModel) : (UserUpdateStatus) -> Unit {
    override fun invoke(status: UserUpdateStatus) {
        viewModel.userUpdateStatus.value = status
    }
}
