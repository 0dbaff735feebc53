/*
 * Acts as a lazy initializer: each invoke fetches FeatureRegistrationService from Koin's root
 * scope, reached through the component callbacks, passing a null qualifier and null parameters.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.core.FeatureRegistrationService

class ConfigServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> FeatureRegistrationService {
    override fun invoke(): FeatureRegistrationService =
        callbacks.getKoin().rootScope.get(FeatureRegistrationService::class, null, null)
}
