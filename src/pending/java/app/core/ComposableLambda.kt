/*
 * Calls Co2SavingsScreen.showTripFinishedDescription with the captured screen and description,
 * ignoring the changed argument and setting the lowest bit of the stored flags.
 */
package app.core

class ComposableLambda(
    private val screen: Co2SavingsScreen,
    private val description: String,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Co2SavingsScreen.showTripFinishedDescription(screen, description, composer, changedFlags or 1)
    }
}
