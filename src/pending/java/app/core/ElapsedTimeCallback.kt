package app.core

/**
 * Forwards the elapsed-time string unchanged.
 */
internal class ElapsedTimeCallback(private val callback: OneArgFunction<String, Unit>) : LambdaBase(1), OneArgFunction<String, Unit> {
    override fun invoke(elapsedTime: String) {
        callback.invoke(elapsedTime)
    }
}
