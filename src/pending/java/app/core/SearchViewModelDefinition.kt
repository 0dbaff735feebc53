/*
 * Koin definition that casts its arguments to a scope and its parameters, then builds a
 * SearchViewModel from the scope's TrackingService.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition : LambdaBase(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val this_ = p1 as Scope
        val it = p2 as DefinitionParameters
        return SearchViewModel(this_.get(TrackingService::class, null, null))
    }
}
