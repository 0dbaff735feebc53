package app.core

interface TwoArgFunction<P1, P2, R> : Function0<R> {
    /**
     * Takes both arguments; the return type is the Function0 type parameter.
     */
    operator fun invoke(arg1: P1, arg2: P2): R
}
