package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory : (Scope, DefinitionParameters) -> ContextHolder {
    /**
     * The definition parameters are ignored. The Context comes from the Koin scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ContextHolder =
            ContextHolder(p1.get<Context>())
}
