// Stand-in for the document/face capture flow's services (de.dallavex.auto, de.dallavex.ocr),
// which can't be reached here: the order service (AutoService on autoid_base_url: getOrder,
// getDocumentList, saveData, checkStatus, keepalive, writeTracking, writelog, changeProcedure,
// Translate, getPusher), the identification service (IdvosService on autoid_idvos_url:
// identifications) and the document service (the instance image uploads of app.core's
// ImageUploadTask, NorrilinService's image and classification, DeleteDocumentTask) under
// /AssureIDService/, and its account check /authorize (AuthorizeTask). An HTTP server on 127.0.0.1 (port 8788, the port of those strings) on the
// JDK's com.sun.net.httpserver; it keeps its orders in memory and computes each answer from them
// and from what the client sent. An order hands the client its document-service instances
// encrypted with its token (docInstanceData, as GetOrderResponse.decryptDocInstance reads it),
// with this server as their host (Endpoint.assureid) and their Basic credentials.
package de.dallavex.auto.localbackend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlin.concurrent.thread

class AutoIdentBackend(private val port: Int = DEFAULT_PORT) {

    /** The document kinds of getDocumentList, under their labels there. */
    enum class DocumentKind(val label: String) {
        PASSPORT("Passport"), ID_CARD("IdentificationCard"), DRIVERS_LICENCE("DriversLicens"), CUSTOM("CustomLegitimationDoc")
    }

    class Country(val iso: String, val prio: Int = 1, val allowNfc: Boolean = false,
                  val proofOfResidence: List<String> = emptyList(), val residencePermit: List<String> = emptyList())

    class RequiredDocument(val kind: DocumentKind, val countries: List<Country>, val pages: Int = 1, val label: String = kind.label)

    /** A document-service instance: an identity document's (ID) or a driver's licence's (FS). */
    class Instance(val id: String, val order: Order, val driversLicence: Boolean) {
        /** Uploaded images by side (0 front, 1 back). */
        val images = ConcurrentHashMap<Int, ByteArray>()
    }

    /**
     * An order; [result] is what checkStatus reports (null: nothing saved yet). Passport, ID card
     * and custom document share the identity instance, as the capture flow uploads them.
     */
    class Order(val orderId: String, val documents: List<RequiredDocument>, val idnowToken: String?, val selectId: String?) {
        val token = UUID.randomUUID().toString()
        val username = "user-$orderId"
        val password = UUID.randomUUID().toString()
        var procedure = "ocr"
        var shortCode = orderId.takeLast(5).uppercase()
        var longCode = "long-" + UUID.randomUUID()
        var saved: Map<String, Any?>? = null
        var result: String? = null
        var lastKeepAlive: Long? = null
        val tracking = mutableListOf<String>()
        /** The service's report of the decided [result] to the customer's backend that created the order. */
        @Volatile var onResult: (String) -> Unit = {}
        val logs = mutableListOf<Any?>()
        val identityInstance = if (documents.any { it.kind != DocumentKind.DRIVERS_LICENCE }) Instance("id-" + UUID.randomUUID(), this, false) else null
        val licenceInstance = if (documents.any { it.kind == DocumentKind.DRIVERS_LICENCE }) Instance("fs-" + UUID.randomUUID(), this, true) else null

        /** The images saveData must carry for the OCR procedure to succeed. */
        val requiredImages: List<String>
            get() = listOf("img_selfieFront") + (if (identityInstance != null) listOf("img_idFront") else emptyList()) +
                (if (licenceInstance != null) listOf("img_dlFront", "img_dlBack") else emptyList())

        val finished get() = result == SUCCESS || result == FAIL
    }

    private class Answer(val status: Int, val body: Any?, val bytes: ByteArray? = null)

    private val gson = Gson()
    private val orders = ConcurrentHashMap<String, Order>()
    private val instances = ConcurrentHashMap<String, Instance>()
    private var server: HttpServer? = null

    /** Adds an order for [orderId] that asks for [documents]; with [idnowToken] the flow hands over to that service. */
    fun addOrder(orderId: String, documents: List<RequiredDocument>, idnowToken: String? = null, selectId: String? = null): Order {
        val order = Order(orderId, documents, idnowToken, selectId)
        orders[orderId] = order
        listOfNotNull(order.identityInstance, order.licenceInstance).forEach { instances[it.id] = it }
        return order
    }

    fun order(orderId: String): Order? = orders[orderId]

    /**
     * Decides the order's result and reports it [REPORT_DELAY_MS] later (the service's check takes a
     * while: the app marks a revalidation pending as the flow hands back, before the verdict comes).
     */
    fun decide(order: Order, result: String) {
        order.result = result
        thread(isDaemon = true) { Thread.sleep(REPORT_DELAY_MS); order.onResult(result) }
    }

    fun instance(id: String): Instance? = instances[id]

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: port}"

    fun start(): AutoIdentBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            synchronized(this) { route(exchange.requestMethod, exchange.requestURI.path, exchange) }
        } catch (e: Exception) {
            Answer(500, mapOf("message" to e.toString()))
        }
        val bytes = answer.bytes ?: answer.body?.let { gson.toJson(it).toByteArray() }
        exchange.responseHeaders.set("Content-Type", if (answer.bytes != null) "image/jpeg" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, if (bytes == null || answer.status == 204) -1 else bytes.size.toLong())
        if (bytes != null && answer.status != 204) exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Answer {
        val body = exchange.requestBody.readBytes()
        val query = query(exchange.requestURI.rawQuery)
        DOCUMENT_PATHS.firstOrNull { path.startsWith(it) }?.let { return document(method, path.removePrefix(it).split('/'), body, query, exchange) }
        if (path == "${IDVOS_PATH}identifications" && method == "POST") return identifications()
        if (path == "/authorize" && method == "POST") return authorize(exchange)
        val call = path.takeIf { it.startsWith(ORDER_PATH) }?.removePrefix(ORDER_PATH)
            ?: return Answer(404, mapOf("message" to "No endpoint $method $path"))
        val name = call.substringBefore('/')
        val text = body.toString(Charsets.UTF_8)
        when (name) {
            "keepalive" -> return if (method == "POST") keepAlive(json(text)) else Answer(405, null)
            "Translate" -> return if (method == "POST") translate(json(text)) else Answer(405, null)
        }
        val order = orders[call.substringAfter('/', "")] ?: return Answer(404, mapOf("message" to "No order"))
        return when {
            name == "getOrder" && method == "GET" -> getOrder(order)
            name == "getDocumentList" && method == "GET" -> Answer(200, documentList(order))
            name == "saveData" && method == "POST" -> saveData(order, json(text))
            name == "checkStatus" && method == "POST" ->
                order.result?.let { Answer(200, mapOf("result" to it)) } ?: Answer(412, mapOf("message" to "No data saved yet"))
            name == "writeTracking" && method == "GET" -> { query["msg"]?.let { order.tracking += it }; Answer(200, null) }
            name == "writelog" && method == "POST" -> { order.logs += json(text)["img_debug"]; Answer(200, null) }
            name == "changeProcedure" && method == "POST" -> changeProcedure(order, json(text))
            name == "getPusher" && method == "GET" ->
                if (order.finished) Answer(409, mapOf("message" to "Identification finished")) else Answer(202, mapOf("pusher" to pusher(order)))
            else -> Answer(404, mapOf("message" to "No endpoint $method $path"))
        }
    }

    /** A finished order answers 409 (the client's "already finished"), an unknown one 404. */
    private fun getOrder(order: Order): Answer {
        if (order.finished) return Answer(409, mapOf("message" to "Identification finished"))
        val instances = mapOf("ID" to order.identityInstance?.id, "FS" to order.licenceInstance?.id,
            "basicAuthUsername" to order.username, "basicAuthPassword" to order.password,
            "Endpoint" to mapOf("assureid" to baseUrl), "SubscriptionID" to "subscription-${order.orderId}")
        return Answer(200, mapOf("orderId" to order.orderId, "token" to order.token, "idnowToken" to order.idnowToken,
            "docInstanceData" to encrypt(gson.toJson(instances), order.token)))
    }

    /** One required selection per document kind the order asks for; the others are left out. */
    private fun documentList(order: Order) = order.documents.associate { document ->
        document.kind.label to mapOf("Required" to true, "Pages" to document.pages, "Label" to document.label,
            "Countries" to document.countries.map {
                mapOf("Country" to it.iso, "Prio" to it.prio, "AllowNFC" to it.allowNfc,
                    "ProofOfResidence" to it.proofOfResidence, "ResidencePermit" to it.residencePermit)
            })
    }

    /**
     * Stores the data and decides the OCR result: an img_ value that is no image fails, a missing
     * required image leaves the order to the video procedure (continue), else success.
     */
    private fun saveData(order: Order, body: Map<String, Any?>): Answer {
        if (order.finished) return Answer(409, mapOf("message" to "Identification finished"))
        order.saved = body
        val images = body.filterKeys { it.startsWith("img_") }.filterValues { it != null }
        decide(order, when {
            images.values.any { image(it as? String) == null } -> FAIL
            order.requiredImages.any { it !in images } -> CONTINUE
            else -> SUCCESS
        })
        return Answer(200, mapOf("pusher" to pusher(order)))
    }

    private fun changeProcedure(order: Order, body: Map<String, Any?>): Answer {
        order.procedure = body["procedure"] as? String ?: return Answer(400, mapOf("message" to "procedure missing"))
        val video = if (order.procedure == "video") mapOf("longcode" to order.longCode, "shortcode" to order.shortCode) else null
        return Answer(200, mapOf("video" to video))
    }

    private fun keepAlive(body: Map<String, Any?>): Answer {
        val order = orders.values.firstOrNull { it.token == body["token"] } ?: return Answer(404, mapOf("message" to "No order"))
        order.lastKeepAlive = System.currentTimeMillis()
        return Answer(200, emptyMap<String, Any>())
    }

    /** The select id a status link carries, to its order. */
    private fun translate(body: Map<String, Any?>): Answer {
        val order = orders.values.firstOrNull { it.selectId != null && it.selectId == body["selectid"] }
            ?: return Answer(404, mapOf("message" to "No order"))
        return Answer(200, mapOf("orderid" to order.orderId, "shortcode" to order.shortCode, "longcode" to order.longCode))
    }

    private fun pusher(order: Order) = mapOf("app_id" to "local", "key" to "local", "cluster" to "local", "channel" to "ident-${order.orderId}")

    /** A network test session for the video procedure; the body is not read. */
    private fun identifications(): Answer =
        Answer(200, mapOf("network_test_data" to mapOf("session_id" to "session-" + UUID.randomUUID(), "token" to "token-" + UUID.randomUUID())))

    /**
     * Document/Instance (POST: a new identity-document instance of the order whose Basic
     * credentials were sent, its id as a JSON string), Document/{id}/Image (upload, POST or PUT),
     * Document/{id}/image (GET), Document/{id}/Classification, Document/{id} (DELETE).
     */
    private fun document(method: String, parts: List<String>, body: ByteArray, query: Map<String, String>, exchange: HttpExchange): Answer {
        if (parts == listOf("Instance") && method == "POST") {
            val sent = exchange.requestHeaders.getFirst("Authorization")
            val order = orders.values.firstOrNull { sent == "Basic " + Base64.getEncoder().encodeToString("${it.username}:${it.password}".toByteArray()) }
                ?: return Answer(401, mapOf("message" to "Unauthorized"))
            val instance = Instance("id-" + UUID.randomUUID(), order, false)
            instances[instance.id] = instance
            return Answer(201, instance.id)
        }
        val instance = instances[parts[0]] ?: return Answer(404, mapOf("message" to "No document ${parts[0]}"))
        val expected = "Basic " + Base64.getEncoder().encodeToString("${instance.order.username}:${instance.order.password}".toByteArray())
        if (exchange.requestHeaders.getFirst("Authorization") != expected) return Answer(401, mapOf("message" to "Unauthorized"))
        val side = query["side"]?.toIntOrNull() ?: 0
        return when {
            parts.size == 1 && method == "DELETE" -> { instance.images.clear(); Answer(204, null) }
            parts.getOrNull(1).equals("image", ignoreCase = true) && (method == "POST" || method == "PUT") ->
                if (body.isEmpty()) Answer(400, mapOf("message" to "No image")) else { instance.images[side] = body; Answer(201, null) }
            parts.getOrNull(1).equals("image", ignoreCase = true) && method == "GET" ->
                instance.images[side]?.let { Answer(200, null, it) } ?: Answer(404, mapOf("message" to "No image on side $side"))
            parts.getOrNull(1) == "Classification" && method == "GET" -> Answer(200, mapOf("Classification" to classification(instance)))
            else -> Answer(404, mapOf("message" to "No endpoint"))
        }
    }

    /** The document service account check (AuthorizeTask): the Basic credentials of an order's instances. */
    private fun authorize(exchange: HttpExchange): Answer {
        val sent = exchange.requestHeaders.getFirst("Authorization")
        val known = orders.values.any { sent == "Basic " + Base64.getEncoder().encodeToString("${it.username}:${it.password}".toByteArray()) }
        return if (known) Answer(200, mapOf("mobile.norrilin.net/services" to "assureid")) else Answer(401, mapOf("message" to "Unauthorized"))
    }

    /**
     * Type 0 (unknown) until a readable front image is uploaded; then the instance's document class.
     * Regions: the uploaded images, by side, in white light (the uploads' light=0).
     */
    private fun classification(instance: Instance): Map<String, Any> {
        val front = instance.images[0]?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }
        val regions = instance.images.keys.sorted().map { mapOf("Light" to 0, "Side" to it) }
        return when {
            front == null -> mapOf("Type" to 0, "Name" to "Unknown", "Regions" to regions)
            instance.driversLicence -> mapOf("Type" to TYPE_DRIVERS_LICENCE, "Name" to "Driver License", "Regions" to regions)
            else -> mapOf("Type" to TYPE_IDENTITY_DOCUMENT, "Name" to "Identification Card", "Regions" to regions)
        }
    }

    /** The image a Base64 (MIME, with line breaks) saveData value holds, or null. */
    private fun image(value: String?) = runCatching {
        ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(value)))
    }.getOrNull()

    /** AES-256-CBC keyed by SHA-256(token); the data carries the 16 IV bytes before the cipher text. */
    private fun encrypt(plain: String, token: String): Map<String, String> {
        val iv = UUID.randomUUID().toString().replace("-", "").take(16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(token.toByteArray()), "AES"),
            IvParameterSpec(iv.toByteArray()))
        return mapOf("data" to Base64.getEncoder().encodeToString(iv.toByteArray() + cipher.doFinal(plain.toByteArray())),
            "initializationvector" to iv)
    }

    @Suppress("UNCHECKED_CAST")
    private fun json(text: String): Map<String, Any?> =
        if (text.isBlank()) emptyMap() else gson.fromJson(text, Map::class.java) as Map<String, Any?>

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    companion object {
        const val DEFAULT_PORT = 8788
        const val SUCCESS = "success"
        const val CONTINUE = "continue"
        const val FAIL = "fail"
        const val REPORT_DELAY_MS = 5000L
        const val TYPE_IDENTITY_DOCUMENT = 1
        const val TYPE_DRIVERS_LICENCE = 2
        private const val ORDER_PATH = "/api/mobClient_ocr/"
        private const val IDVOS_PATH = "/idvos/"
        // The uploads name the service's path; NorrilinService's paths are relative to its client's base.
        private val DOCUMENT_PATHS = listOf("/AssureIDService/Document/", "/Document/")
    }
}
