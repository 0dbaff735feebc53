package app.core

/**
 * A zero-argument action that is also a ResultReceiver2 of its result type.
 */
interface NoArgAction<R> : ResultReceiver2<R> {
    override operator fun invoke(): R
}
