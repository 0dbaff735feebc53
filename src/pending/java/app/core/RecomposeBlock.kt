/*
 * Reruns the savings screen's content-or-loading composable with the stored int with its lowest
 * bit set; the passed int is ignored.
 */
package app.core

import androidx.compose.runtime.Composer

class RecomposeBlock(
    private val co2SavingsScreen: Co2SavingsScreen, private val intValue: Int
) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, value: Int) {
        Co2SavingsScreen.showContentOrLoading(
            co2SavingsScreen, composer, intValue or 1
        )
    }
}
