package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// Koin factory that builds the repository with its dependency and the IO dispatcher.
object RepositoryFactory3 : (Scope, DefinitionParameters) -> DispatcherRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DispatcherRepository {
        // The first dependency is resolved by type alone, the second by the "IO_DISPATCHER"
        // qualifier.
        return DispatcherRepository(scope.get(), scope.get(named("IO_DISPATCHER")))
    }
}
