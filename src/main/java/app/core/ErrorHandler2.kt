/*
 * Handles a failure by logging it, showing it through the owner's notification manager, then
 * posting Done.
 */
package app.core

class ErrorHandler2(private val owner: DriversLicenseViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        AppLogger2.error(e)
        owner.notificationManager.showError(e)
        owner.stepEvents.setValue(ValidationStatus.Done)
    }

}
