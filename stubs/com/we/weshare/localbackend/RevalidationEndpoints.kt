// Stand-in for the backend calls of the identity step and the driving-licence revalidation, part
// of LocalBackend: IdentityApi's createUserOrder (gateway "/identity/": the order the identity
// flow runs, REGISTRATION or REVALIDATION) and AccountApi's getUserUpdateStatus and
// setUserUpdateStatus (gateway "/accounts/" and cloud, as AccountEndpoints): the user's update
// status per domain, in memory. PATCH updateUser with "revalidationState" is AccountEndpoints'.
// Each order is made at the identity services, as the real ones share it: the capture flow's order
// service holds it with the documents its licence type needs; a paper licence is checked by the
// automated check (an ident the order hands over to), and an account that needs a video call gets
// the video identification (the order goes on to it). The service's outcome comes back as the
// registration's identity step or the revalidation's state.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Call
import com.we.weshare.localbackend.LocalBackend.Failure
import de.dallavex.auto.localbackend.AutoIdentBackend
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.identityvideo.localbackend.IdentityVideoBackend
import de.valvidex.localbackend.IdentityService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class RevalidationEndpoints(
    private val account: AccountEndpoints,
    private val autoIdent: AutoIdentBackend,
    private val identity: IdentityService,
    private val identityVideo: IdentityVideoBackend,
) {

    /** An order createUserOrder made: its id, type and the licence type it was asked for. */
    class Order(val orderId: String, val type: String, val driversLicenseType: String?)

    val orders: MutableList<Order> = CopyOnWriteArrayList()

    /** Called with each new order: hands it to the identity services. */
    @Volatile var onOrder: (Order) -> Unit = ::handOver

    /** Domain key (UserUpdateStatusDto: "PAYMENT") to NOT_STARTED / FAILED / WAITING / SUCCESS. */
    val updateStatus: MutableMap<String, String> = ConcurrentHashMap(mapOf("PAYMENT" to "NOT_STARTED"))

    fun routeOn(backend: LocalBackend) {
        backend.route("POST", "${LocalBackend.GATEWAY}/identity/createUserOrder", handler = ::createOrder)
        for (base in listOf("${LocalBackend.GATEWAY}/accounts", "/cloud")) {
            backend.route("GET", "$base/getUserUpdateStatus") { updateStatus.toMap() }
            backend.route("POST", "$base/setUserUpdateStatus", handler = ::setStatus)
        }
    }

    private fun createOrder(call: Call): Map<String, Any?> {
        val body = call.body()
        val type = body["type"] as? String
        if (type !in setOf("REGISTRATION", "REVALIDATION")) throw Failure.invalid("Unknown order type $type")
        val order = Order("order-" + UUID.randomUUID(), type!!, body["driversLicenseType"] as? String)
        orders += order
        onOrder(order)
        return mapOf("OrderID" to order.orderId)
    }

    private fun handOver(order: Order) {
        val registration = order.type == "REGISTRATION"
        val video = (if (registration) account.registrationSteps["ITM_IDENTITY_VERIFICATION"] else account.profile?.revalidationState) ==
            "VIDEO_CALL_REQUIRED"
        val ident = if (!video && order.driversLicenseType == "PAPER") identity.addIdent("weshare") else null
        // The licence; a registration also identifies the user by an ID card or a passport.
        val documents = listOf(RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE")))) +
            if (registration) listOf(DocumentKind.ID_CARD, DocumentKind.PASSPORT).map { RequiredDocument(it, listOf(Country("DE"))) } else emptyList()
        val held = autoIdent.addOrder(order.orderId, documents, ident?.token)
        held.onResult = { reported(order, it) }
        ident?.onFinished = { autoIdent.decide(held, AutoIdentBackend.SUCCESS) }
        if (video) {
            held.result = AutoIdentBackend.CONTINUE
            identityVideo.addOrder(account.profile?.lastName.orEmpty(), held.shortCode, held.longCode, order.orderId)
                .onVerified = { autoIdent.decide(held, AutoIdentBackend.SUCCESS) }
        }
    }

    /** The identity service's outcome of [order]: the registration's identity step, or the revalidation's state. */
    private fun reported(order: Order, result: String) {
        val passed = result == AutoIdentBackend.SUCCESS
        val failed = result == AutoIdentBackend.FAIL
        if (order.type == "REGISTRATION") {
            account.registrationSteps["ITM_IDENTITY_VERIFICATION"] = if (passed) "SUCCESS" else if (failed) "FAILED" else "VIDEO_CALL_REQUIRED"
        } else {
            account.profile?.revalidationState = if (passed) "VALID" else if (failed) "REJECTED" else "VIDEO_CALL_REQUIRED"
        }
    }

    private fun setStatus(call: Call): Any? {
        val body = call.body()
        val domain = body["domainKey"] as? String ?: throw Failure.invalid("domainKey missing")
        val status = body["status"] as? String ?: throw Failure.invalid("status missing")
        if (domain !in updateStatus) throw Failure.invalid("Unknown domain $domain")
        if (status !in STATUSES) throw Failure.invalid("Unknown status $status")
        updateStatus[domain] = status
        return null
    }

    private companion object {
        val STATUSES = setOf("NOT_STARTED", "FAILED", "WAITING", "SUCCESS")
    }
}
