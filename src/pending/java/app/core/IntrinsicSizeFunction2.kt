/*
 * Calls clampIndex on a CounterSource, passing the second argument converted to Int.
 */
package app.core

object IntrinsicSizeFunction2 : LambdaBase(arity = 2), TwoArgFunction<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (p1 as CounterSource).clampIndex((p2 as Number).toInt())
}
