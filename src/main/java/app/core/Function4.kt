package app.core

/**
 * Four-argument function that is also a Function0 of its result type.
 */
interface Function4<P1, P2, P3, P4, R> : Function0<R> {

  fun apply(first: P1, second: P2, third: P3, fourth: P4): R
}
