/*
 * Composable lambda that renders the screen's package content, passing its stored flags with bit 0
 * set.
 */
package app.core

internal class ComposeRenderer(
    private val self: PricingPackageScreen,
    private val flags: Int,
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        self.showPackageContent(composer, flags or 1)
    }
}
