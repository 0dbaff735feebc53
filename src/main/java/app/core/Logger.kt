package app.core

/**
 * Static-style logging calls; they write through [AppLogger2].
 */
object Logger {
    @JvmStatic
    fun e(error: Throwable) = AppLogger2.logger.error(error)
}
