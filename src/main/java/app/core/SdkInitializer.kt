/*
 * Declares one initialize call that takes a credential, an Android context and a route listener.
 */
package app.core

import android.content.Context

interface SdkInitializer {

    fun initialize(
        credential: Credential,
        context: Context,
        listener: RouteListener
    )
}
