package app.core

/**
 * Logs every throwable through Logger2.e; one shared instance.
 */
internal class ThrowableLogger : LambdaBase(1), OneArgFunction<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger2.e(it)
    }

    companion object {
        val instance: ThrowableLogger = ThrowableLogger()
    }
}
