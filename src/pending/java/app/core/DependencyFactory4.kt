package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DependencyFactory4 :
    LambdaBase(
        2, ), TwoArgFunction {
    /**
     * p1 must be a Koin Scope. p2 is only cast-checked as DefinitionParameters and never read.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any =
        CurrentBusinessSource(
            (p1 as Scope).get(KClassFactory.of(AccountService2::class.java), null, null) as AccountService2,
        ).also { p2 as DefinitionParameters }

    companion object {
        @JvmField
        val Instance = DependencyFactory4()
    }
}
