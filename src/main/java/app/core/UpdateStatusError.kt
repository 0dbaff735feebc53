package app.core

import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel

/** A failed update-status stream of the personal-data screen goes to the app's error handler. */
class UpdateStatusError(private val viewModel: PersonalDataViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorHandler.handle(error)
    }
}
