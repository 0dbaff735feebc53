/*
 * Receives progress updates as a Float through a single callback.
 */
package app.core

interface ProgressListener2 {

  fun onProgress(progress: Float)
}
