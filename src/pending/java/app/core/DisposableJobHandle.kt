package app.core

/**
 * Lets a DisposableResource be used as a Disposable; dispose forwards to it.
 */
internal class DisposableJobHandle(val job: DisposableResource) : Disposable {
    override fun dispose() {
        job.dispose()
    }
}
