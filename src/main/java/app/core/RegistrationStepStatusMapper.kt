/*
 * Converts each registration step status from the transfer enum to the same-named constant of the
 * data-layer enum.
 */
package app.core

import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.domain.account.dto.RegistrationStepStatusDto

/**
 * The when covers each constant and has no else branch, so a constant added to the source enum
 * fails compilation until it gets a case here.
 */
fun RegistrationStepStatusDto.toRegistrationStepStatus(): RegistrationStepStatus = when (this) {
    RegistrationStepStatusDto.SUCCESS -> RegistrationStepStatus.SUCCESS
    RegistrationStepStatusDto.FAILED -> RegistrationStepStatus.FAILED
    RegistrationStepStatusDto.IN_PROGRESS -> RegistrationStepStatus.IN_PROGRESS
    RegistrationStepStatusDto.NOT_STARTED -> RegistrationStepStatus.NOT_STARTED
    RegistrationStepStatusDto.VIDEO_CALL_REQUIRED -> RegistrationStepStatus.VIDEO_CALL_REQUIRED
}
