/*
 * Recompose callback that redraws the screen's image, setting bit 1 in the stored changed flags.
 */
package app.core

class RecomposeAction(
    private val screen: Co2SavingsScreen,
    private val changed: Int
) : Function2<Composer, Int, Unit> {


    override fun invoke(composer: Composer, changedFlags: Int) {
        screen.showImage(composer, changed or 1)
    }
}
