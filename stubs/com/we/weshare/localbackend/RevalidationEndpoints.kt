// Stand-in for the backend calls of the identity step and the driving-licence revalidation, part
// of LocalBackend: IdentityApi's createUserOrder (gateway "/identity/": the order the identity
// flow runs, REGISTRATION or REVALIDATION) and AccountApi's getUserUpdateStatus and
// setUserUpdateStatus (gateway "/accounts/" and cloud, as AccountEndpoints): the user's update
// status per domain, in memory. PATCH updateUser with "revalidationState" is AccountEndpoints'.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Call
import com.we.weshare.localbackend.LocalBackend.Failure
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class RevalidationEndpoints {

    /** An order createUserOrder made: its id, type and the licence type it was asked for. */
    class Order(val orderId: String, val type: String, val driversLicenseType: String?)

    val orders: MutableList<Order> = CopyOnWriteArrayList()

    /** Called with each new order, e.g. to hand it to the identity flow's order service. */
    @Volatile var onOrder: (Order) -> Unit = {}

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
