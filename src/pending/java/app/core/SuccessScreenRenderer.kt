/*
 * Function object that re-renders the success activity's screen with the stored param's lowest bit
 * set, ignoring the changed argument.
 */
package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.damage.success.SuccessActivity

class SuccessScreenRenderer(
    private val activity: SuccessActivity,
    private val param: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        this.activity.renderScreen(composer, this.param or 1)
    }
}
