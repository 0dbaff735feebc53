/*
 * Recomposition callback that calls the activity's screenContent again with the captured int, its
 * lowest bit forced to 1.
 */
package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.damage.success.CallCucaActivity

class CallCucaRecomposer(
    private val activity: CallCucaActivity,
    private val i: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        activity.screenContent(composer, i or 1)
    }
}
