package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * play cancels any running block before launching a new one, so at most one runs. pause and
 * release only stop it.
 */
class RestartableJob(parentCoroutineContext: CoroutineContext, val block: suspend CoroutineScope.() -> Unit) : Playback {
    val scope = CoroutineScope(parentCoroutineContext)
    var job: Job? = null

    override fun play() {
        job?.cancel(CancellationException("Old job was still running!", null))
        job = scope.launch(block = block)
    }

    override fun pause() {
        job?.cancel()
        job = null
    }

    override fun release() {
        job?.cancel()
        job = null
    }
}
