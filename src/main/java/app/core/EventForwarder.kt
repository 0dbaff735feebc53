package app.core

import kotlin.jvm.internal.Lambda

/**
 * Sends a start-validation step for the given order to the view model.
 */
class EventForwarder(val viewModel: DriversLicenseViewModel) : Lambda<Any?>(1), Function1<Any?, Any?> {


    /**
     * order must be an OrderId; only its orderID is forwarded.
     */
    override fun invoke(order: Any?): Any? {
        viewModel.stepEvents.send(ValidationStatus.StartIdValidation((order as OrderId).orderID))
        return Unit
    }
}
