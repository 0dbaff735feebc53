// Stand-in for the backend's accounts service (AccountApi), part of LocalBackend: the one
// signed-in user's profile, PIN, PIN-reset tokens, FCM token and registration steps, in memory.
// Field names are the JSON names of the app's account dtos.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Call
import com.we.weshare.localbackend.LocalBackend.Failure
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class AccountEndpoints {

    data class Endpoint(val name: String, val method: String, val handler: (Call) -> Any?)

    /** The profile createUser made (null before): the UserDto fields plus address and DL state. */
    class Profile(
        val id: String,
        val email: String,
        var phone: String,
        var address: Map<String, Any?>,
        var marketingConsent: Boolean,
        val serviceAgreements: MutableList<Map<String, Any?>>,
        var revalidationState: String? = null,
        /** The names the identity check gave (null until then). */
        var firstName: String? = null,
        var lastName: String? = null,
        /** The licence's validity ("yyyy-MM-dd") the backend holds with its state. */
        var licenceValidUntil: String? = null,
    )

    @Volatile var profile: Profile? = null
    @Volatile var pin: String? = null
    @Volatile var fcmToken: String? = null
    /** The id of the business profile the user added with a company invitation (B2bEndpoints), else null. */
    @Volatile var businessProfileId: String? = null

    /** Issued PIN-reset tokens (as the reset link would carry them) to the channel asked for. */
    val pinResetTokens: MutableMap<String, String> = ConcurrentHashMap()

    /** RegistrationStepsDto: step to NOT_STARTED / IN_PROGRESS / FAILED / VIDEO_CALL_REQUIRED / SUCCESS. */
    val registrationSteps: MutableMap<String, String> = ConcurrentHashMap(
        listOf("VULOG_USER_CREATION", "ITM_IDENTITY_VERIFICATION", "VULOG_DOCUMENT_UPLOAD", "ADYEN_PAYMENT_VERIFICATION")
            .associateWith { "NOT_STARTED" }
    )

    fun endpoints() = listOf(
        Endpoint("doesUserExist", "GET") { profile != null },
        Endpoint("createUser", "POST", ::createUser),
        Endpoint("getUser", "GET") { userDto(profile()) },
        Endpoint("getUserDetails", "GET") { userDetails(profile()) },
        Endpoint("getUserStatus", "GET") { userStatus(profile()) },
        Endpoint("getRegistrationSteps", "GET") { registrationSteps.toMap() },
        Endpoint("updateUser", "PATCH", ::updateUser),
        // The account goes with its PIN; the registration steps start over.
        Endpoint("deleteUser", "DELETE") { profile(); profile = null; pin = null; registrationSteps.replaceAll { _, _ -> "NOT_STARTED" }; null },
        Endpoint("createPin", "POST") { pin = it.text().ifEmpty { throw Failure.invalid("Empty PIN") }; true },
        Endpoint("verifyPin", "POST") { pin != null && pin == it.body().string("pin") },
        Endpoint("hasPin", "GET") { pin != null },
        Endpoint("requestPinReset", "POST") { pinResetTokens[UUID.randomUUID().toString()] = it.body().string("type"); null },
        Endpoint("resetPin", "POST", ::resetPin),
        Endpoint("submitFcmToken", "POST") { fcmToken = it.text(); true },
        Endpoint("deleteFcmToken", "POST") { fcmToken = null; true },
    )

    private fun profile() = profile ?: throw Failure(404, "NOT_FOUND", "User does not exist")

    private fun createUser(call: Call): Boolean {
        if (profile != null) throw Failure(409, "ALREADY_EXISTS", "User already exists")
        val body = call.body()
        val agreement = body.map("serviceAgreement")
        profile = Profile(
            id = UUID.randomUUID().toString(),
            email = body.string("emailAddress"),
            phone = body.string("phoneNumber"),
            address = body.map("address"),
            marketingConsent = body["marketingConsent"] as? Boolean ?: throw Failure.invalid("marketingConsent missing"),
            serviceAgreements = mutableListOf(agreed(agreement, body.string("tosTimestamp"))),
        )
        registrationSteps["VULOG_USER_CREATION"] = "SUCCESS"
        return true
    }

    /** PATCH updateUser: each body form of AccountApi sets the fields it carries. */
    @Suppress("UNCHECKED_CAST")
    private fun updateUser(call: Call): Map<String, Any?> {
        val user = profile()
        val body = call.body()
        if (body.keys.none { it in setOf("serviceAgreements", "phone", "address", "marketingConsent", "revalidationState") }) {
            throw Failure.invalid("Nothing to update")
        }
        (body["serviceAgreements"] as? List<Map<String, Any?>>)?.forEach { sent ->
            val agreement = agreed(sent, Instant.now().toString())
            user.serviceAgreements.removeAll { it["serviceDocumentsId"] == agreement["serviceDocumentsId"] }
            user.serviceAgreements += agreement
        }
        if ("phone" in body) user.phone = body.string("phone")
        if ("address" in body) user.address = body.map("address")
        if ("marketingConsent" in body) user.marketingConsent = body["marketingConsent"] as? Boolean ?: throw Failure.invalid("marketingConsent")
        if ("revalidationState" in body) user.revalidationState = body.string("revalidationState")
        return userDto(user)
    }

    /** Takes an issued token once: the PIN is dropped, so the app has the user create a new one. */
    private fun resetPin(call: Call): Any? {
        pinResetTokens.remove(call.body().string("token")) ?: throw Failure(400, "INVALID_ARGUMENT", "Unknown PIN reset token", code = 4302)
        pin = null
        return null
    }

    private fun agreed(sent: Map<String, Any?>, date: String) = mapOf(
        "serviceDocumentsId" to sent.string("serviceDocumentsId"),
        "dateOfAgreement" to date,
        "version" to ((sent["version"] as? Number)?.toInt() ?: throw Failure.invalid("version missing")),
    )

    private fun userDto(user: Profile) = mapOf(
        "email" to user.email, "id" to user.id, "marketingConsent" to user.marketingConsent,
        "orderID" to null, "phone" to user.phone, "serviceAgreements" to user.serviceAgreements.toList(),
    )

    /** UserDetailsDto; the address in its other form (AddressDto); the names as the ID check gave them. */
    private fun userDetails(user: Profile) = mapOf(
        "firstName" to user.firstName, "lastName" to user.lastName, "email" to user.email, "phoneNumber" to user.phone,
        "address" to mapOf(
            "postalCode" to user.address["zipCode"],
            "streetAddress" to listOfNotNull(user.address["streetName"], user.address["houseNumber"]).joinToString(" "),
            "locality" to user.address["city"],
            "country" to user.address["country"],
        ),
        "business" to null,
        "driversLicense" to user.revalidationState?.let { mapOf("revalidationState" to it, "validUntil" to user.licenceValidUntil) },
    )

    /**
     * The personal profile is APPROVED once every registration step succeeded, else INCOMPLETE;
     * the licence's state is the account's revalidation_drivers_license action: the revalidation
     * under way where one is set, else a valid licence, UNKNOWN in the action's statuses (they have
     * no VALID; the app asks for no check on it, and reads a missing action as no licence on file).
     * A business profile added with a company invitation is APPROVED.
     */
    private fun userStatus(user: Profile) = mapOf(
        "personal" to mapOf("id" to user.id,
            "status" to if (registrationSteps.values.all { it == "SUCCESS" }) "APPROVED" else "INCOMPLETE"),
        "business" to businessProfileId?.let { mapOf("id" to it, "status" to "APPROVED") },
        "states" to listOf(mapOf("name" to "revalidation_drivers_license",
            "status" to (user.revalidationState?.takeIf { it != "VALID" } ?: "UNKNOWN"))),
    )

    private fun Map<String, Any?>.string(key: String) = this[key] as? String ?: throw Failure.invalid("$key missing")

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.map(key: String) = this[key] as? Map<String, Any?> ?: throw Failure.invalid("$key missing")
}
