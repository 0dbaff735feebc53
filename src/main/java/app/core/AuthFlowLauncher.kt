/*
 * Contract for starting authentication from a Context, either with a client id, token and request
 * id, or with a client id, request type and force-refresh flag.
 */
package app.core

import android.content.Context
import com.we.weshare.http.auth.AuthRequestType

interface AuthFlowLauncher {

    fun launchAuth(
        context: Context,
        clientId: String,
        token: String,
        requestId: String
    )

    fun launchAuthWithType(
        context: Context,
        forceRefresh: Boolean,
        clientId: String,
        requestType: AuthRequestType
    )
}
