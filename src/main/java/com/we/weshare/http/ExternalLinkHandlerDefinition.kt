package com.we.weshare.http

import app.core.AuthPrefsDefinition
import app.core.ExternalLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The sign-in session definition of the HTTP modules: [AuthPrefsDefinition]. */
val ExternalLinkHandlerDefinition: (Scope, DefinitionParameters) -> ExternalLinkHandler = AuthPrefsDefinition
