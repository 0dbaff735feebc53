package app.core

/**
 * Logs every throwable through AppLogger2.error; one shared instance.
 */
internal class ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        AppLogger2.error(it)
    }

    companion object {
        val instance: ThrowableLogger = ThrowableLogger()
    }
}
