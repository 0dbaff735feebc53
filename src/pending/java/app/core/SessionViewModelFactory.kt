/*
 * Koin factory that builds a SessionViewModel from the PreferencesStore, Bucketer and
 * PaymentProcessor, resolved unqualified from the given scope and passed in that constructor
 * order; the definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionViewModelFactory : LambdaBase(2), BiFunction<Scope, DefinitionParameters, SessionViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SessionViewModel {
        return SessionViewModel(
            p1.get(PreferencesStore::class, null, null),
            p1.get(Bucketer::class, null, null),
            p1.get(
                PaymentProcessor::class,
                null,
                null
            )
        )
    }
}
