package app.core

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * release cancels any running block before launching a new one, so at most one runs. play and
 * pause only stop it.
 */
class RestartableJob(parentCoroutineContext: CoroutineContext, val block: suspend CoroutineScope.() -> Unit) : Playback {
    val scope = CoroutineScope(parentCoroutineContext)
    var job: Job? = null

    override fun play() {
        job?.cancel()
        job = null
    }

    override fun pause() {
        job?.cancel()
        job = null
    }

    override fun release() {
        job?.cancel(CancellationException("Old job was still running!", null))
        job = scope.launch(block = block)
    }
}
