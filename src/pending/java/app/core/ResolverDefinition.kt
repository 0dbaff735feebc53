package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition that creates an [AccountServiceHolder2] from the scope's [AccountService]
 */
public val ResolverDefinition: Function2<Scope, DefinitionParameters, AccountServiceHolder2> =
    {
            scope, _,
        ->
        AccountServiceHolder2(scope.get<AccountService>())
    }
