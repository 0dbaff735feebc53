// Stand-in for the car-sharing backend, which can't be reached here: the gateway (gateway_base_url
// + "/accounts/", "/support/", ...), the cloud functions (cloud_base_url) and the Statuspage-style
// status page (statusPageUrl). An HTTP server on 127.0.0.1 (port 8787 by default, the port of the
// Remote Config defaults) on the JDK's com.sun.net.httpserver; it keeps its state in memory and
// computes each answer from what it was sent. Gateway and cloud bodies travel in the app's
// envelope {"data": ...} (FirebaseData); errors in the shape the app parses
// ({"error": {"status", "message", "details": {"code", "message"}}}). A call that needs the user
// carries "Authorization: Bearer <token>": any non-empty token is the one signed-in user (the
// sign-in server is not rebuilt); without one the answer is 401.
package com.we.weshare.localbackend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.dallavex.auto.localbackend.AutoIdentBackend
import de.dallavex.identityvideo.localbackend.IdentityVideoBackend
import de.valvidex.localbackend.IdentityService
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class LocalBackend(private val port: Int = DEFAULT_PORT) {

    /** A call as a handler sees it: [data] is the request body's "data" value. */
    class Call(val exchange: HttpExchange, val data: Any?) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        @Suppress("UNCHECKED_CAST")
        fun body(): Map<String, Any?> = data as? Map<String, Any?> ?: throw Failure.invalid("data must be an object")

        fun text(): String = data as? String ?: throw Failure.invalid("data must be a string")
    }

    /** Ends a call with an error answer; [code] is the backend's error code the app maps (AppUtils). */
    class Failure(val httpStatus: Int, val status: String, message: String, val code: Int? = null) : Exception(message) {
        companion object {
            fun invalid(message: String) = Failure(400, "INVALID_ARGUMENT", message)
        }
    }

    private class Route(val method: String, val auth: Boolean, val envelope: Boolean, val handler: (Call) -> Any?)

    private val routes = HashMap<String, Route>()
    private val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    private var server: HttpServer? = null

    /** The signed-in user's account (PIN, profile, FCM token, PIN-reset tokens). */
    val account = AccountEndpoints()

    /** Promo codes, the user's referral code and the promotions the user redeemed or set. */
    val promotions = PromotionEndpoints()

    /** The user's WeShare+ subscription, the price lists and the payment method on file. */
    val subscription = SubscriptionEndpoints()

    /** The user's credits: redeemed promotions and service credits. */
    val credits = CreditEndpoints(promotions)
    /** The signed-in user's ended trips. */
    val tripHistory = TripHistoryEndpoints()
    /** The help tags of each screen section. */
    val support = SupportEndpoints()

    /** The sign-in service (HTTPS, its own port: 8794 with the backend's default port, else any). */
    val signIn = SignInServer(if (port == DEFAULT_PORT) SignInServer.DEFAULT_PORT else 0)

    /** Company invitations and the business profile added with one. */
    val b2b = B2bEndpoints(account).also { it.routeOn(this) }

    /** The cities the service runs in (cloud getCities). */
    val cities = CityEndpoints().also { it.routeOn(this) }
    /**
     * The identity check's services, which share the orders createUserOrder makes: the capture
     * flow's (AutoIdentBackend), the automated check's (IdentityService) and the video
     * identification's (IdentityVideoBackend), on the ports the app's settings name; they run with
     * the backend on its default port.
     */
    val autoIdent = AutoIdentBackend()
    val identity = IdentityService()
    val identityVideo = IdentityVideoBackend()

    /** Identity orders (createUserOrder) and the user update status (RevalidationEndpoints). */
    val revalidation = RevalidationEndpoints(account, autoIdent, identity, identityVideo).also { it.routeOn(this) }

    /** The vehicles, zones and the user's journey (assets and journey endpoints). */
    val rental = RentalEndpoints(account, tripHistory).also { it.routeOn(this) }

    /** Whether the engine of the journey's vehicle runs (vehicle onboarding). */
    val onboarding = OnboardingEndpoints().also { it.routeOn(this) }
    val co2Savings = Co2SavingsEndpoints().also { it.routeOn(this) }
    val damages = DamageEndpoints().also { it.routeOn(this) }
    val pricePackages = PricePackageEndpoints(rental).also { it.routeOn(this) }
    /** The trip-price estimate of the price estimator. */
    val priceEstimates = PriceEstimateEndpoints(rental, subscription).also { it.routeOn(this) }

    /** The charging stations and their free plugs (ChargingStationEndpoints). */
    val chargingStations = ChargingStationEndpoints().also { it.routeOn(this) }

    /** The payment method on file and the payment provider's calls (PaymentEndpoints). */
    val payments = PaymentEndpoints(subscription).also { it.routeOn(this) }

    /** checkVersion fails with code 1013 (outdated app) for an app_version below this one. */
    @Volatile
    var minimumAppVersion = "1.0.0"

    /** Status page components, id to Statuspage status (operational, degraded_performance, ...). */
    val statusComponents: MutableMap<String, String> = ConcurrentHashMap(mapOf("app" to "operational"))

    init {
        // AccountApi is built on the gateway's "/accounts/" and on "account_domain_retrofit"
        // (PinRepository), whose FeatureConfigService.baseUrl() is taken to be cloud_base_url:
        // both serve the same account.
        for ((name, method, handler) in account.endpoints()) {
            route(method, "$GATEWAY/accounts/$name", handler = handler)
            route(method, "/cloud/$name", handler = handler)
        }
        route("POST", "$GATEWAY/support/checkVersion", auth = false) { checkVersion(it) }
        route("GET", "/status/api/v2/summary.json", auth = false, envelope = false) { summary() }
        promotions.routeOn(this)
        subscription.routeOn(this)
        credits.routeOn(this)
        tripHistory.routeOn(this)
        support.routeOn(this)
    }

    /** Adds an endpoint; [envelope] wraps its bodies in {"data": ...}. */
    fun route(method: String, path: String, auth: Boolean = true, envelope: Boolean = true, handler: (Call) -> Any?) {
        routes[path] = Route(method, auth, envelope, handler)
    }

    /** The port it listens on (the given one, or the one the system chose for port 0). */
    val boundPort: Int get() = server?.address?.port ?: port

    val baseUrl: String get() = "http://127.0.0.1:$boundPort"

    fun start(): LocalBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
        signIn.start()
        if (port == DEFAULT_PORT) {
            autoIdent.start()
            identity.start()
            identityVideo.start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        signIn.stop()
        autoIdent.stop()
        identity.stop()
        identityVideo.stop()
    }

    private fun serve(exchange: HttpExchange) {
        val route = routes[exchange.requestURI.path]
        val (status, body) = try {
            when {
                route == null -> throw Failure(404, "NOT_FOUND", "No endpoint ${exchange.requestURI.path}")
                route.method != exchange.requestMethod -> throw Failure(405, "INVALID_ARGUMENT", "Use ${route.method}")
                route.auth && bearer(exchange).isNullOrBlank() -> throw Failure(401, "UNAUTHENTICATED", "No bearer token")
            }
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val data = if (route!!.envelope && text.isNotBlank()) {
                val envelope = runCatching { json.fromJson(text) }.getOrNull() as? Map<*, *>
                if (envelope == null || "data" !in envelope) throw Failure.invalid("Body must be {\"data\": ...}")
                envelope["data"]
            } else text.takeUnless { route.envelope }
            val result = synchronized(this) { route.handler(Call(exchange, data)) }
            200 to if (route.envelope) mapOf("data" to result) else result
        } catch (f: Failure) {
            val details = if (f.code == null) mapOf("message" to f.message) else mapOf("code" to f.code, "message" to f.message)
            f.httpStatus to mapOf("error" to mapOf("status" to f.status, "message" to f.message, "details" to details))
        } catch (e: Exception) {
            500 to mapOf("error" to mapOf("status" to "INTERNAL", "message" to e.toString(), "details" to mapOf("message" to e.toString())))
        }
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun bearer(exchange: HttpExchange) =
        exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    /** Completes for an app_version header ("android/1.75.6975") at or above [minimumAppVersion]. */
    private fun checkVersion(call: Call): Any? {
        val sent = call.header("app_version")?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
            ?: throw Failure.invalid("No app_version header")
        if (compareVersions(sent, minimumAppVersion) < 0) {
            throw Failure(400, "FAILED_PRECONDITION", "App version $sent is below $minimumAppVersion", code = 1013)
        }
        return true
    }

    /** Statuspage summary: the components, and the page status their worst one gives. */
    private fun summary(): Any {
        val components = statusComponents.toMap()
        val worst = components.values.maxByOrNull { SEVERITY.indexOf(it) } ?: "operational"
        val indicator = mapOf("operational" to "none", "under_maintenance" to "maintenance",
            "degraded_performance" to "minor", "partial_outage" to "major", "major_outage" to "critical")[worst] ?: "none"
        return mapOf(
            "page" to mapOf("id" to "local", "name" to "WeShare", "url" to "$baseUrl/status/"),
            "components" to components.map { (id, status) -> mapOf("id" to id, "name" to id, "status" to status) },
            "incidents" to emptyList<Any>(),
            "scheduled_maintenances" to emptyList<Any>(),
            "status" to mapOf("indicator" to indicator, "description" to
                if (indicator == "none") "All Systems Operational" else "Some systems: $worst"),
        )
    }

    companion object {
        const val DEFAULT_PORT = 8787
        const val GATEWAY = "/gateway"
        private val SEVERITY = listOf("operational", "under_maintenance", "degraded_performance", "partial_outage", "major_outage")

        /** Compares dotted version numbers part by part; a missing part counts as 0. */
        fun compareVersions(a: String, b: String): Int {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
