/*
 * Sets animation progress directly or runs a suspending animation block.
 */
package app.core

interface AnimationSource {
    fun setProgress(progress: Float)

    suspend fun animate(
        mode: InputMode = InputMode.Default,
        block: suspend (AnimationScope) -> Unit
    )
}
