package app.core

/**
 * One shared Throwable, so its stack trace is captured once, at creation, not per use.
 */
object ZoomLevelError {
    /**
     * Error for a zoom level that is not within HomeLevel.
     */
    val zoomLevelError = Throwable("zoom level not within HomeLevel")
}
