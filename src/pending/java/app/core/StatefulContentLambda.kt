/*
 * Calls DriverLicenseTypeSheet with the stored flag, view model and callback, plus the given
 * ComposerContext and the stored int with bit 0 set; p2 is ignored.
 */
package app.core

class StatefulContentLambda(
    private val argumentOne: Boolean,
    private val argumentTwo: DriverLicenseMenuViewModel,
    private val argumentThree: () -> Unit,
    private val argumentFour: Int
) : Function2<ComposerContext, Int, Unit> {
    override operator fun invoke(p1: ComposerContext, p2: Int) =
        DriverLicenseTypeSheet(
            argumentOne,
            argumentTwo,
            argumentThree,
            p1,
            argumentFour or 1
        )
}
