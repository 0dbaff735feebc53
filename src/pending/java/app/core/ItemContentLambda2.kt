/*
 * Supplies one lazy-list item's content: unless the composer may skip it, it composes the screen's
 * metrics through Co2SavingsScreen.showMetrics with part of the dirty flags captured at
 * construction.
 */
package app.core

internal class ItemContentLambda2(private val screen: Co2SavingsScreen, private val dirty: Int) : LambdaBase(3), ThreeArgFunction<LazyItemScope2, Composer2, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope2, composer: Composer2, changed: Int) {
        // Skip the item content when the composer allows it
        if (((changed and 0x51) xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Co2SavingsScreen.showMetrics(screen, composer, dirty and 14)
        }
    }
}
