package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition that creates an [AccountServiceHolder] from the scope's [AccountService]
 */
public val ResolverDefinition: Function2<Scope, DefinitionParameters, AccountServiceHolder> =
    {
            scope, _,
        ->
        AccountServiceHolder(scope.get<AccountService>())
    }
