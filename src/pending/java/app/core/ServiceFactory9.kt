/*
 * Koin definition that builds a LocationTracker from the PermissionRepository and LocationSource
 * found in the scope, both resolved without a qualifier. parametersHolder is never read, and a
 * missing binding makes the get call fail.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceFactory9 : Function2<Scope, DefinitionParameters, LocationTracker> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LocationTracker {
        val permissionRepository: PermissionRepository = scope.get(
            clazz = PermissionRepository::class,
            qualifier = null,
            parameters = null
        )

        val locationSource: LocationSource = scope.get(
            clazz = LocationSource::class,
            qualifier = null,
            parameters = null
        )

        return LocationTracker(permissionRepository, locationSource)
    }
}
