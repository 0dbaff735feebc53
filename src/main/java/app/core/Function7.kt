/*
 * A seven-argument function type that is also a Function0 of its result.
 */
package app.core

interface Function7<in A, in B, in C, in D, in E, in F, in G, out T> : Function0<T> {
    operator fun invoke(a: A, b: B, c: C, d: D, e: E, f: F, g: G): T
}
