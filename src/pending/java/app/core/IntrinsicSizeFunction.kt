/*
 * Casts its arguments to a CounterSource and an index, and returns clampIndex(index).
 */
package app.core

object IntrinsicSizeFunction : LambdaBase(2), TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Int {
        val state = p1 as CounterSource
        val index = (p2 as Number).toInt()
        return state.clampIndex(index)
    }
}
