/*
 * Function object returning the larger of two ints, e.g. invoke(3, 7) returns 7.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

public object MaxFunction : FunctionReferenceImpl(2, IntMath::class.java, "max", "max(II)I", 1), Function2<Int, Int, Int> {
    override fun invoke(p0: Int, p1: Int): Int {
        return java.lang.Math.max(p0, p1)
    }
}
