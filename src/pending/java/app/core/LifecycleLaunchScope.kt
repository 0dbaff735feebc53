/*
 * Gives a coroutine scope a launch helper that runs a block under a LifecycleStateBlock bound to
 * its lifecycle and the STARTED state.
 */
package app.core

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class LifecycleLaunchScope : CoroutineScope {

  abstract val lifecycle: Lifecycle

  fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job = launch {
    // Main.immediate runs at once, without re-dispatching, when the caller is already on the main
    // thread.
    withContext(Dispatchers.Main.immediate, LifecycleStateBlock(lifecycle, Lifecycle.State.STARTED, block, null))
  }
}
