/*
 * Supplies a new MiscHelper, built with no arguments, each time it runs.
 */
package com.we.weshare.http

import app.core.MiscHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val MiscHelperDefinition: Scope.(DefinitionParameters) -> MiscHelper = {
  MiscHelper()
}
