package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PromoDialogs from the scope's DateFormatter; the definition parameters are ignored.
 */
object SingleServiceDefinition : LambdaBase(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val this_ = p1 as Scope
        val it = p2 as DefinitionParameters
        return PromoDialogs(this_.get(DateFormatter::class, null, null))
    }
}
