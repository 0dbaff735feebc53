/*
 * Declares play, pause and release controls for a playback implementation.
 */
package app.core

interface Playback {

  fun play()

  fun pause()

  fun release()
}
