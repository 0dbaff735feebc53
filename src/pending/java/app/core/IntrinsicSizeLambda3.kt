/*
 * Casts its arguments to a CounterSource and an Int index, and returns previousIndex for that
 * index.
 */
package app.core

object IntrinsicSizeLambda3 : LambdaBase(2), TwoArgFunction<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val counterSource = p1 as CounterSource
        val i = (p2 as Number).toInt()
        return counterSource.previousIndex(i)
    }
}
