/*
 * Koin definition that builds a DefaultRepository from the scope's DefaultRepositoryDataSource and
 * does not use the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefaultRepositoryFactory :
    (Scope, DefinitionParameters) -> DefaultRepository {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DefaultRepository = DefaultRepository(scope.get<DefaultRepositoryDataSource>())
}
