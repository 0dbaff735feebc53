/*
 * Koin definition function that builds an AppsFlyerAnalytics from the scope's Application and
 * AppsFlyerLib instances; the passed definition parameters are not used.
 */
package app.core

import android.app.Application
import com.appsflyer.AppsFlyerLib
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppsFlyerTrackerFactory :
    (Scope, DefinitionParameters) -> AppsFlyerAnalytics {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AppsFlyerAnalytics {
        val application = scope.get<Application>()
        return AppsFlyerAnalytics(
            tracker = scope.get<AppsFlyerLib>(),
            application = application
        )
    }
}
