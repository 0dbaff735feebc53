package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DependencyFactory4 :
    Lambda<CurrentBusinessSource>(
        2, ), (Any?, Any?) -> CurrentBusinessSource {
    /**
     * p1 must be a Koin Scope. p2 is only cast-checked as DefinitionParameters and never read.
     */
    override operator fun invoke(p1: Any?, p2: Any?): CurrentBusinessSource =
        CurrentBusinessSource(
            (p1 as Scope).get(AccountService2::class, null, null),
        ).also { p2 as DefinitionParameters }

    companion object {
        @JvmField
        val Instance = DependencyFactory4()
    }
}
