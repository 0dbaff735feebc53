/*
 * Starts the image preparation engine with the credential's secure authorizations, or reports a
 * failure through the route callback when there are none.
 */
package com.norrilin.acuantimagepreparation.initializer

import android.content.Context
import app.core.Credential
import app.core.RouteInfo
import app.core.RouteListener
import app.core.SdkInitializer
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation

internal class ImageProcessorInitializer : SdkInitializer {
    override fun initialize(credential: Credential, context: Context, callback: RouteListener) {
        if (credential.secureAuthorizations != null) {
            NorrilinImagePreparation.init(credential.secureAuthorizations)
            callback.onStarted()
        } else {
            // Missing authorizations are reported as a single -1 route through onRoutesLoaded, and
            // onStarted is not called.
            callback.onRoutesLoaded(listOf(RouteInfo(-1, "Invalid credentials")))
        }
    }
}
