package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DependencyFactory4 :
    Lambda<CurrentBusinessSource>(
        2, ), (Any?, Any?) -> CurrentBusinessSource {
    /**
     * scope must be a Koin Scope. parameters are only cast-checked as DefinitionParameters and never read.
     */
    override operator fun invoke(scope: Any?, parameters: Any?): CurrentBusinessSource =
        CurrentBusinessSource(
            (scope as Scope).get(AccountService2::class, null, null),
        ).also { parameters as DefinitionParameters }

    companion object {
        @JvmField
        val Instance = DependencyFactory4()
    }
}
