/*
 * Koin definition that builds a RejectedAccountHelper from the scope's CityService, PsService and
 * AccountService bindings, plus a new DefaultAccountMapper on each call.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QueryViewModelFactory : Function2<Scope, DefinitionParameters, RejectedAccountHelper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RejectedAccountHelper {
        return RejectedAccountHelper(
            scope.get(CityService::class,
                null,
                null) as CityService,
            scope.get(PsService::class,
                null,
                null) as PsService,
            scope.get(AccountService::class,
                null,
                null) as AccountService,
            DefaultAccountMapper())
    }
}
