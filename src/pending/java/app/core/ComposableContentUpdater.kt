/*
 * Recompose callback that reruns Content for the stored owner.
 */
package app.core

import androidx.compose.runtime.Composer

internal class ComposableContentUpdater(
    private val owner: PricingPackages,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Passes the stored flags with bit 0 set and ignores the incoming changed value.
        Content(
            owner = owner,
            composer = composer,
            changed = changedFlags or 1
        )
    }
}
