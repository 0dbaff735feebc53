/*
 * A Koin definition that builds a new NotificationPublisher on each call from the scope's Context
 * and NotificationManagerCompat, both looked up without qualifier or parameters.
 */
package app.core

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NotificationServiceDefinition : (Scope, DefinitionParameters) -> NotificationPublisher {
    override fun invoke(
        scope: Scope,
        definitionParameters: DefinitionParameters,
    ): NotificationPublisher = NotificationPublisher(
        scope.get(Context::class, null, null),
        scope.get(NotificationManagerCompat::class, null, null)
    )
}
