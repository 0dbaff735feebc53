/*
 * Function object returning the smaller of two ints, e.g. invoke(3, 7) returns 3.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

public object MinFunction : FunctionReferenceImpl(2, IntMath::class.java, "min", "min(II)I", 1), Function2<Int, Int, Int> {
    override fun invoke(p0: Int, p1: Int): Int {
        return java.lang.Math.min(p0, p1)
    }
}
