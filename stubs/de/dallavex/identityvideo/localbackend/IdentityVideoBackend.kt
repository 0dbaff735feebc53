// Stand-in for the video identification's backend (de.dallavex.identityvideo), which can't be
// reached here: the Mobile API (UrlConfig.Mobile: credentials to an order, the order, its
// procedure) and the Vos API (UrlConfig.Vos: identifications, ready, TAN check, confirm, summary,
// channel authorization, chat, screenshots). An HTTP server on 127.0.0.1 (port 8789, the app's
// itm_vsdk_server_origin) on the JDK's com.sun.net.httpserver; it keeps its orders and
// identifications in memory and moves an identification through its states from what the client
// sends. The agent answers on the identification's channels (PusherChannels, port 8791): the TAN
// instruction once the client is ready, the summary to confirm once the TAN is right, and the
// verdict (verified) once the summary is confirmed.
package de.dallavex.identityvideo.localbackend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class IdentityVideoBackend(private val port: Int = DEFAULT_PORT, private val channelPort: Int = CHANNEL_PORT) {

    /** An order the customer identifies for; [surname] and [shortCode] are the login. */
    class Order(val orderId: String, val surname: String, val shortCode: String, val longCode: String) {
        var procedure = "video"
        /** The service's report of the verdict (verified) to the order the identification was made for. */
        @Volatile var onVerified: () -> Unit = {}
    }

    enum class State { CREATED, WAITING_FOR_AGENT, TAN_CONFIRMED, SUMMARY_CONFIRMED }

    /** The identification of an order; [tan] is the one the agent sends the customer. */
    class Identification(val order: Order) {
        val p2pSessionId = "p2p-" + UUID.randomUUID()
        val p2pToken = "token-" + UUID.randomUUID()
        val tan = (100000 + (Math.random() * 900000).toInt()).toString()
        var transactionId: String? = null
        var state = State.CREATED
        val chat = mutableListOf<String>()
        var screenshots = 0
    }

    private class Answer(val status: Int, val body: Any?)

    private val gson = Gson()
    private val orders = ConcurrentHashMap<String, Order>()
    private val identifications = ConcurrentHashMap<String, Identification>()
    private var server: HttpServer? = null
    private var channels: PusherChannels? = null

    /** Adds an order with its login; its identification hash is the long code (that of [orderId]'s order, when given). */
    fun addOrder(surname: String, shortCode: String, longCode: String = "long-" + UUID.randomUUID(), orderId: String = "order-" + (orders.size + 1)): Order {
        val order = Order(orderId, surname, shortCode, longCode)
        orders[order.orderId] = order
        identifications[order.longCode] = Identification(order)
        return order
    }

    fun identification(hash: String): Identification? = identifications[hash]

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: port}"

    fun start(): IdentityVideoBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { serve(it) } }
            start()
        }
        channels = PusherChannels(channelPort, ::sign).apply { start() }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
        channels?.stop(1000)
        channels = null
    }

    private fun agent(identification: Identification, event: String, data: Any) {
        channels?.trigger("private-progress-${identification.order.longCode}", event, data)
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            synchronized(this) { route(exchange.requestMethod, exchange.requestURI.path, exchange) }
        } catch (e: Exception) {
            Answer(500, mapOf("error" to e.toString()))
        }
        val bytes = gson.toJson(answer.body ?: emptyMap<String, Any>()).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(answer.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(method: String, path: String, exchange: HttpExchange): Answer {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val mobile = MOBILE_PATHS.firstOrNull { path.startsWith(it) }?.let { path.removePrefix(it) }
        val vos = path.takeIf { it.startsWith(VOS_PATH) }?.removePrefix(VOS_PATH)
        return when {
            mobile == "TranslateCredentials" && method == "POST" -> translateCredentials(json(text))
            mobile != null && mobile.startsWith("Order/") && method == "GET" -> order(mobile.removePrefix("Order/"))
            mobile != null && mobile.startsWith("Order/") && method == "PUT" -> changeProcedure(mobile.removePrefix("Order/"), json(text))
            vos == "identifications" && method == "PUT" -> identify(form(text))
            vos == "identifications/ready" && method == "POST" -> ready(json(text))
            vos == "identifications/confirm" && method == "POST" -> confirm(json(text))
            vos == "pusher/auth" && method == "POST" -> authorize(form(text))
            vos != null && vos.startsWith("identifications/") && vos.endsWith("/check") && method == "POST" ->
                checkTan(vos.removePrefix("identifications/").removeSuffix("/check"), json(text))
            vos != null && vos.startsWith("identifications/") && vos.endsWith("/summary") && method == "GET" ->
                summary(vos.removePrefix("identifications/").removeSuffix("/summary"))
            path == "/api/v1/app/chat/client" && method == "PUT" -> chat(json(text))
            path == "/api/v1/app/agent_ng/upload_screenshot" && method == "POST" -> screenshot(json(text))
            else -> Answer(404, mapOf("error" to "No endpoint $method $path"))
        }
    }

    /** {selectid} (the long code or order id a QR link carries) or {surname, shortcode}. */
    private fun translateCredentials(body: Map<String, Any?>): Answer {
        val selectId = body["selectid"] as? String
        val order = if (selectId != null) {
            orders[selectId] ?: identifications[selectId]?.order
        } else {
            val surname = body["surname"] as? String ?: return Answer(400, mapOf("error" to "surname missing"))
            val shortCode = body["shortcode"] as? String ?: return Answer(400, mapOf("error" to "shortcode missing"))
            orders.values.firstOrNull { it.surname.equals(surname, ignoreCase = true) && it.shortCode.equals(shortCode, ignoreCase = true) }
        } ?: return Answer(404, mapOf("error" to "No order for these credentials"))
        if (identifications[order.longCode]!!.state == State.SUMMARY_CONFIRMED) {
            return Answer(409, mapOf("error" to "Identification already carried out"))
        }
        return Answer(200, mapOf("longcode" to order.longCode, "shortcode" to order.shortCode,
            "orderid" to order.orderId, "purpose" to order.procedure, "surname" to order.surname))
    }

    private fun order(orderId: String): Answer {
        val order = orders[orderId] ?: return Answer(404, mapOf("error" to "No order $orderId"))
        return Answer(200, mapOf("orderId" to order.orderId, "workflow" to order.procedure, "ref" to order.orderId,
            "customer" to "local", "customer.ide" to 1,
            "redirecturl" to mapOf("success" to "", "fail" to ""),
            "imageCapture.video" to true, "ocr.video" to true))
    }

    private fun changeProcedure(orderId: String, body: Map<String, Any?>): Answer {
        val order = orders[orderId] ?: return Answer(404, mapOf("error" to "No order $orderId"))
        order.procedure = body["procedure"] as? String ?: return Answer(400, mapOf("error" to "procedure missing"))
        val identification = identifications[order.longCode]!!
        return Answer(200, mapOf("video" to mapOf("shortcode" to order.shortCode, "longcode" to order.longCode,
            "url" to "$baseUrl/ident/${order.longCode}",
            "networkTest" to mapOf("network_test_required" to false, "session_id" to identification.p2pSessionId,
                "token" to identification.p2pToken, "api_key" to "local"))))
    }

    /** By identification_hash, or by last_name and short_code; an identification carried out answers 401. */
    private fun identify(params: Map<String, String>): Answer {
        val identification = params["identification_hash"]?.let { identifications[it] }
            ?: identifications.values.firstOrNull { i ->
                params["last_name"]?.equals(i.order.surname, ignoreCase = true) == true &&
                    params["short_code"]?.equals(i.order.shortCode, ignoreCase = true) == true
            }
        if (identification == null) {
            return if (params.isEmpty()) Answer(400, mapOf("error" to "No credentials")) else Answer(404, mapOf("error" to "No identification"))
        }
        if (identification.state == State.SUMMARY_CONFIRMED) return Answer(401, mapOf("error" to "Identification already carried out"))
        val hash = identification.order.longCode
        return Answer(200, mapOf(
            "p2p_session_id" to identification.p2pSessionId, "p2p_token" to identification.p2pToken,
            "progress_channel" to "private-progress-$hash", "chat_channel" to "private-chat-$hash",
            "presence_channel" to "presence-identification-$hash", "identification_hash" to hash,
            "asynchronous_tan" to "false", "summary_confirmation" to "true", "disable_instructions" to "false",
            "redirect_url_app" to "", "network_test_data" to mapOf("session_id" to identification.p2pSessionId, "token" to identification.p2pToken)))
    }

    private fun ready(body: Map<String, Any?>): Answer {
        val identification = identifications[body["identification_hash"] as? String ?: ""] ?: return Answer(404, null)
        if (identification.p2pSessionId != body["p2p_session_id"]) return Answer(400, null)
        if (identification.state == State.CREATED) {
            identification.state = State.WAITING_FOR_AGENT
            agent(identification, "show_tan_instruction", mapOf("msg" to listOf("Please enter the TAN we sent you.")))
        }
        return Answer(202, null)
    }

    /** A TAN check answers 200 either way: with the transaction id when the TAN is the one sent. */
    private fun checkTan(hash: String, body: Map<String, Any?>): Answer {
        val identification = identifications[hash] ?: return Answer(404, null)
        if (identification.state == State.CREATED) return Answer(400, mapOf("error" to "Not ready"))
        if (body["tan_code"] != identification.tan) return Answer(200, emptyMap<String, Any>())
        identification.transactionId = identification.transactionId ?: ("tx-" + UUID.randomUUID())
        identification.state = State.TAN_CONFIRMED
        agent(identification, "successful_tan_code", emptyMap<String, Any>())
        agent(identification, "show_user_data_confirmation", mapOf("summary" to mapOf("surname" to identification.order.surname)))
        return Answer(200, mapOf("client_transaction_id" to identification.transactionId))
    }

    private fun confirm(body: Map<String, Any?>): Answer {
        val identification = identifications.values.firstOrNull { it.p2pSessionId == body["p2p_session_id"] } ?: return Answer(404, null)
        if (identification.state != State.TAN_CONFIRMED) return Answer(400, mapOf("error" to "TAN not confirmed"))
        identification.state = State.SUMMARY_CONFIRMED
        agent(identification, "user_verified", emptyMap<String, Any>())
        identification.order.onVerified()
        return Answer(200, emptyMap<String, Any>())
    }

    private fun summary(hash: String): Answer {
        val identification = identifications[hash] ?: return Answer(404, null)
        return Answer(200, mapOf("surname" to identification.order.surname, "identification_hash" to hash,
            "state" to identification.state.name.lowercase()))
    }

    /** Private channels: {"auth": key:HMAC-SHA256(socket_id:channel)}; presence channels add channel_data. */
    private fun authorize(params: Map<String, String>): Answer {
        val socketId = params["socket_id"] ?: return Answer(400, null)
        val channel = params["channel_name"] ?: return Answer(400, null)
        if (channel.startsWith("presence-")) {
            val channelData = gson.toJson(mapOf("user_id" to (params["p2p_session_id"] ?: socketId)))
            return Answer(200, mapOf("auth" to sign("$socketId:$channel:$channelData"), "channel_data" to channelData))
        }
        return Answer(200, mapOf("auth" to sign("$socketId:$channel")))
    }

    private fun chat(body: Map<String, Any?>): Answer {
        val identification = identifications.values.firstOrNull { it.p2pSessionId == body["p2p_session_id"] } ?: return Answer(404, null)
        val text = (body["chat_info"] as? Map<*, *>)?.get("text") as? String ?: return Answer(400, null)
        identification.chat += text
        return Answer(200, emptyMap<String, Any>())
    }

    private fun screenshot(body: Map<String, Any?>): Answer {
        val identification = identifications[body["identification_hash"] as? String ?: ""] ?: return Answer(404, null)
        identification.screenshots++
        return Answer(200, emptyMap<String, Any>())
    }

    private fun sign(text: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(APP_SECRET.toByteArray(), "HmacSHA256")) }
        return APP_KEY + ":" + mac.doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun json(text: String): Map<String, Any?> =
        if (text.isBlank()) emptyMap() else gson.fromJson(text, Map::class.java) as Map<String, Any?>

    private fun form(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    companion object {
        const val DEFAULT_PORT = 8789
        const val CHANNEL_PORT = 8791
        private val MOBILE_PATHS = listOf("/api/mobClient_ocr/", "/www/api/mobClient_ocr/")
        private const val VOS_PATH = "/api/v1/mobile/"
        private const val APP_KEY = "local"
        private const val APP_SECRET = "local-secret"
    }
}
