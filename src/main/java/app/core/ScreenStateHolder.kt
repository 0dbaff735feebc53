/*
 * Exposes a screen's load state as LiveData, and can be reset, which returns a holder.
 */
package app.core

import androidx.lifecycle.LiveData

interface ScreenStateHolder {
    fun reset(): ScreenStateHolder

    enum class LoadState { INIT, READY, BROKEN }
    val state: LiveData<LoadState>
}
