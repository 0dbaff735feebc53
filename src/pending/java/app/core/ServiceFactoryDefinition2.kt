/*
 * Koin definition that builds a DateViewModel from the scope's MelonGameConfig, ignoring its
 * definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceFactoryDefinition : Function2<Scope, DefinitionParameters, DateViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DateViewModel {
        return DateViewModel(p1.get<MelonGameConfig>())
    }
}
