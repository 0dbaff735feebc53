// Stand-in for the backend's business-profile service (B2bApi on the gateway's "/b2b/"), part of
// LocalBackend: the open company invitations (the token an invitation link carries) and the
// business profile the signed-in user added with one, in memory.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class B2bEndpoints(private val account: AccountEndpoints) {

    /** Open invitations: token to the inviting company's name; each can be used once. */
    val invitations: MutableMap<String, String> = ConcurrentHashMap()

    /** The company whose business profile the user holds (null before one is added). */
    @Volatile var businessProfile: String? = null

    fun routeOn(backend: LocalBackend) {
        backend.route("POST", "${LocalBackend.GATEWAY}/b2b/addBusinessProfile") { call ->
            val token = call.body()["token"] as? String ?: throw Failure.invalid("token missing")
            account.profile ?: throw Failure(404, "NOT_FOUND", "User does not exist")
            // 5110-5112: the codes the app reads as AddBusinessProfileException.
            if (businessProfile != null) throw Failure(400, "FAILED_PRECONDITION", "User already has a business profile", code = 5111)
            businessProfile = invitations.remove(token) ?: throw Failure(400, "INVALID_ARGUMENT", "Unknown or used invitation", code = 5110)
            account.businessProfileId = UUID.randomUUID().toString()
            true
        }
    }
}
