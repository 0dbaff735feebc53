package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountHolderDefinition : Lambda<AccountHolder2>(2), (Any?, Any?) -> AccountHolder2 {

    /**
     * Koin definition: receiver must be a Scope and parameters DefinitionParameters, or the casts throw.
     */
    override fun invoke(receiver: Any?, parameters: Any?): AccountHolder2 {
        val scope = receiver as Scope
        val parametersDefinition = parameters as DefinitionParameters
        return AccountHolder2(scope.get(AccountService2::class, null, null))
    }
}
