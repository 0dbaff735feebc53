/*
 * Koin definition that answers every request for AppsFlyerLib with the library's shared
 * getInstance object, ignoring scope and parameters.
 */
package app.core

import com.appsflyer.AppsFlyerLib

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppsFlyerDefinition : (Scope, DefinitionParameters) -> AppsFlyerLib {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppsFlyerLib {
        return AppsFlyerLib.getInstance()
    }
}
