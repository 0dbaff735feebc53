/*
 * Builds a FusedLocationClient from the Context that ScopeHelper resolves out of the given Koin
 * scope and definition parameters. getInstance exposes one shared factory, and each invoke call
 * creates a new client.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ContextProviderFactory : Function2<Scope, DefinitionParameters, FusedLocationClient> {
    companion object {
        private val FACTORY = ContextProviderFactory()
        fun getInstance(): ContextProviderFactory = FACTORY
    }
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): FusedLocationClient {
        val result: FusedLocationClient
        result = FusedLocationClient( ScopeHelper.resolve(
            p1,
            "\$this\$single",
            p2,
            "it",
            Context::class.java,
            null,
            null
        ) as Context);
        return result
    }
}
