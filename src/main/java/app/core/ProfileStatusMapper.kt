/*
 * Maps each ProfileStatusTypeResponse value to the ProfileStatus constant of the same name; the
 * when has no else branch, so a new response value stops this compiling until it is mapped here.
 */
package app.core

import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.domain.account.dto.ProfileStatusTypeResponse

class ProfileStatusMapper : Mapper<ProfileStatusTypeResponse, ProfileStatus> {
    override fun convert(input: ProfileStatusTypeResponse): ProfileStatus = when (input) {
        ProfileStatusTypeResponse.APPROVED -> ProfileStatus.APPROVED
        ProfileStatusTypeResponse.SUSPENDED -> ProfileStatus.SUSPENDED
        ProfileStatusTypeResponse.INCOMPLETE -> ProfileStatus.INCOMPLETE
        ProfileStatusTypeResponse.REJECTED -> ProfileStatus.REJECTED
    }
}
