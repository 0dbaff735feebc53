/*
 * Effect body that stores the view in the shared holder when the effect starts, then returns a
 * ListenerDisposable bound to that same holder.
 */
package app.core

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectFactory(
    private val holder: SuspendState<View?>,
    private val view: View
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.value = view
        return ListenerDisposable(holder)
    }
}
