/*
 * Extension properties that answer account checks from status enums on possibly null receivers.
 * The profile checks compare one ProfileStatus and give false for a null profile, while
 * isDlRevalidationRequired gives true for a null account or status.
 */
package app.core

import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.UserAccountStatus

/**
 * The when covers every ActionStatus plus null: REQUIRED, UNKNOWN and null give true, and the four
 * other listed values give false.
 */
val UserAccountStatus?.isDlRevalidationRequired
    get() =
        when (this?.dlRevalidationStatus) {
            ActionStatus.PENDING,
            ActionStatus.VIDEO_CALL_REQUIRED,
            ActionStatus.REJECTED,
            ActionStatus.OVERDUE,
            -> false
            ActionStatus.REQUIRED,
            ActionStatus.UNKNOWN,
            null,
            -> true
        }

val Profile?.isProfileApproved
    get() = this?.status == ProfileStatus.APPROVED

val UserAccountStatus?.isPersonalAndDlApproved get() = this?.personal.isProfileApproved && isDlRevalidationRequired

val UserAccountStatus.isPersonalApprovedOrSuspended get() = personal.isProfileApproved || personal.isProfileSuspended

val Profile?.isProfileIncomplete
    get() = this?.status == ProfileStatus.INCOMPLETE

val Profile?.isProfileRejected
    get() = this?.status == ProfileStatus.REJECTED

val Profile?.isProfileSuspended
    get() = this?.status == ProfileStatus.SUSPENDED
