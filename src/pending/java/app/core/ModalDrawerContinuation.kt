/*
 * Wraps a SuspendBlock so that run suspends until the block's execute call returns.
 */
package app.core

internal class ModalDrawerContinuation(private val block: SuspendBlock) {

    suspend fun run() {
        block.execute()
    }
}
