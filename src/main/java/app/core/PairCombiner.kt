package app.core

import io.reactivex.functions.BiFunction

/** Combines the latest values of two sources (an Rx [BiFunction] under the name its callers use). */
interface PairCombiner<T1, T2, R> : BiFunction<T1, T2, R> {
    fun combine(p1: T1, p2: T2): R

    override fun apply(t1: T1 & Any, t2: T2 & Any): R & Any = combine(t1, t2)!!
}
