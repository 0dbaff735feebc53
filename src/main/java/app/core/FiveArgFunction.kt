package app.core

/**
 * A five-argument function; as a Function0 it also has the no-argument invoke.
 */
interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> :
    Function0<R> {
    fun apply(
        t1: P1,
        t2: P2,
        t3: P3,
        t4: P4,
        t5: P5
    ): R
}
