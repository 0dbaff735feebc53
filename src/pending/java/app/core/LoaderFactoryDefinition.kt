/*
 * Koin definition that creates a new AnalyticsPresenter on each call, resolving its single
 * dependency from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LoaderFactoryDefinition = TwoArgFunction<Scope, DefinitionParameters, AnalyticsPresenter> {
        scope: Scope, _: DefinitionParameters ->
    AnalyticsPresenter(scope.get())
}
