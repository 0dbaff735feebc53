package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FactoryDefinitionProvider : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Parameters are ignored, and every call builds a new holder.
        return OnboardingRepositoryHolder(scope.get(NetworkServiceProvider::class, null, null))
    }

}
