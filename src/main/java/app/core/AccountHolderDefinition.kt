package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountHolderDefinition : Lambda<AccountHolder2>(2), (Any?, Any?) -> AccountHolder2 {

    /**
     * Koin definition: p1 must be a Scope and p2 DefinitionParameters, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): AccountHolder2 {
        val scope = p1 as Scope
        val parametersDefinition = p2 as DefinitionParameters
        return AccountHolder2(scope.get(AccountService2::class, null, null))
    }
}
