package app.core

/**
 * A zero-argument action that is also a Function0 of its result type.
 */
interface NoArgAction<R> : Function0<R> {
    override operator fun invoke(): R
}
