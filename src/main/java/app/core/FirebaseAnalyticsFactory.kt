/*
 * Koin definition function that builds a FirebaseAnalyticsTracker from the FirebaseAnalytics
 * instance resolved in the given scope; the definition parameters are ignored.
 */
package app.core

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FirebaseAnalyticsFactory : (Scope, DefinitionParameters) -> FirebaseAnalyticsTracker {
        override fun invoke(apply: Scope, it: DefinitionParameters):FirebaseAnalyticsTracker = FirebaseAnalyticsTracker(
            firebaseAnalytics = apply.get<FirebaseAnalytics>(qualifier = null, parameters = null),
        )
    }
