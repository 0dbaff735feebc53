package app.core

/**
 * Lazy-list item that shows a CO2 savings screen's trip-finished description for one title.
 */
class LazyItemContent3(
    private val owner: Co2SavingsScreen,
    private val title: String,
    private val changed: Int
) : (LazyItemScope, ComposeContext, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, composer: ComposeContext, flags: Int) {
        // Skips the item when nothing it depends on has changed.
        if (((flags and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The stored change flags shift left three bits and are masked to 0x70. For example,
            // changed 2 gives 16, while changed 1 gives 8, which the mask drops.
            Co2SavingsScreen.showTripFinishedDescription(owner, title, composer, (changed shl 3) and 0x70)
        }
    }
}
