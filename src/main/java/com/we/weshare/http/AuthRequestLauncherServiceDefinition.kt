/*
 * Builds an AuthRequestLauncher from three dependencies, each looked up in the Koin scope by the
 * type of the constructor parameter it fills.
 */
package com.we.weshare.http

import app.core.AuthRequestLauncher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `single` definition for [AuthRequestLauncher]. */
object AuthRequestLauncherServiceDefinition: (Scope, DefinitionParameters) -> AuthRequestLauncher {

    /**
     * Each scope.get() throws if the scope has no definition for the inferred type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AuthRequestLauncher(
            navigationController = scope.get(),
            notificationManager = scope.get(),
            authRequestCreator = scope.get()
        )
}
