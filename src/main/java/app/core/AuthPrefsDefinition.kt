package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the sign-in session, [AuthStateManager], on its own preferences file
 * "authorizationState"; parameters are ignored.
 */
object AuthPrefsDefinition : (Scope, DefinitionParameters) -> ExternalLinkHandler {

    override fun invoke(scope: Scope, params: DefinitionParameters): ExternalLinkHandler {
        val context = scope.get<Context>()
        return AuthStateManager(
            context,
            context.getSharedPreferences("authorizationState", Context.MODE_PRIVATE),
            scope.get(),
            scope.get()
        )
    }
}
