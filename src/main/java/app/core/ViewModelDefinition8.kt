/*
 * Koin definition that builds a MenuPresenter after resolving TrackingService and then
 * StartNavigation from the given scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ViewModelDefinition8: (Scope, DefinitionParameters) -> MenuPresenter = { scope: Scope, flags: DefinitionParameters ->

    val trackingService = scope.get<TrackingService>()

    val startNavigation = scope.get<StartNavigation>()

    MenuPresenter(trackingService, startNavigation)
}
