/*
 * Exposes millisecond timing values (duration, offset, start, end) and a float progress.
 */
package app.core

interface MetricsSource {

    val durationMs: Long

    val offsetMs: Long

    val startMs: Long

    val endMs: Long

    val progress: Float
}
