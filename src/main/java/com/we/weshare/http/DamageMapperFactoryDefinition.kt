/*
 * Creates a DamageMapper through its no-argument constructor and ignores both the scope and the
 * definition parameters.
 */
package com.we.weshare.http

import app.core.DamageMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [DamageMapper]. */
object DamageMapperFactoryDefinition: (Scope, DefinitionParameters) -> DamageMapper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DamageMapper = DamageMapper()
}
