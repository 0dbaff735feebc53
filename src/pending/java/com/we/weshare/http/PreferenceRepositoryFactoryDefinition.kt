/*
 * Creates a PreferenceRepository from one constructor argument resolved from the Koin scope, whose
 * type is inferred from that constructor parameter.
 */
package com.we.weshare.http

import app.core.PreferenceRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [PreferenceRepository]. */
object PreferenceRepositoryFactoryDefinition : (Scope, DefinitionParameters) -> PreferenceRepository {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PreferenceRepository(scope.get())
}
