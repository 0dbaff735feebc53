/*
 * Koin definition that builds a NotificationService, taking its notification manager from the
 * scope; the definition parameters are not used.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationServiceDefinition : Lambda<NotificationService>(2), Function2<Scope, DefinitionParameters, NotificationService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationService = NotificationService(
        notificationManager = scope.get()
    )
}
