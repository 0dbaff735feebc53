/*
 * Contract for adding and removing playback listeners and setting a completion action.
 */
package app.core

interface ListenerRegistry {
    fun addListener(listener: PlayerActivity.Playback)
    fun removeListener(listener: PlayerActivity.Playback)
    fun setOnFinished(onFinished: NoArgAction<Unit>)
}
