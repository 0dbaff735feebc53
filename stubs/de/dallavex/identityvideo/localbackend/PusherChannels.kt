// Stand-in for the real-time channel service (Pusher) of the video identification's backend: a
// WebSocket server on 127.0.0.1 (port 8791, the app's itm_vsdk_channel_origin) that speaks the
// Pusher protocol the client library uses (connection_established, subscribe with the signature
// IdentityVideoBackend's pusher/auth issued, ping, channel events). Events triggered on a channel
// nobody has subscribed to yet are kept and sent when the subscription comes.
package de.dallavex.identityvideo.localbackend

import com.google.gson.Gson
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class PusherChannels(port: Int, private val sign: (String) -> String) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {

    private val gson = Gson()
    private val socketIds = ConcurrentHashMap<WebSocket, String>()
    private val subscribers = ConcurrentHashMap<String, MutableSet<WebSocket>>()
    private val pending = ConcurrentHashMap<String, MutableList<Pair<String, String>>>()
    private val nextId = AtomicInteger(1)

    init {
        isReuseAddr = true
    }

    /** Sends [event] with [data] (JSON) to the channel's subscribers, or keeps it for the first one. */
    fun trigger(channel: String, event: String, data: Any) {
        val json = gson.toJson(data)
        synchronized(this) {
            val sockets = subscribers[channel].orEmpty().filter { it.isOpen }
            if (sockets.isEmpty()) {
                // Events for a channel with no open subscriber are queued here and replayed to the
                // first connection that subscribes, whereas Pusher itself drops events nobody is
                // subscribed to.
                pending.getOrPut(channel) { mutableListOf() } += event to json
            } else {
                sockets.forEach { send(it, event, json, channel) }
            }
        }
    }

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val socketId = "${nextId.getAndIncrement()}.${nextId.getAndIncrement()}"
        socketIds[conn] = socketId
        send(conn, "pusher:connection_established", gson.toJson(mapOf("socket_id" to socketId, "activity_timeout" to 120)))
    }

    override fun onMessage(conn: WebSocket, message: String) {
        @Suppress("UNCHECKED_CAST")
        val frame = gson.fromJson(message, Map::class.java) as Map<String, Any?>
        when (frame["event"]) {
            "pusher:ping" -> send(conn, "pusher:pong", "{}")
            "pusher:subscribe" -> subscribe(conn, frame["data"] as Map<*, *>)
            "pusher:unsubscribe" -> subscribers[(frame["data"] as Map<*, *>)["channel"]]?.remove(conn)
        }
    }

    private fun subscribe(conn: WebSocket, data: Map<*, *>) {
        val channel = data["channel"] as String
        val channelData = data["channel_data"] as String?
        val signed = "${socketIds[conn]}:$channel" + (channelData?.let { ":$it" } ?: "")
        if ((channel.startsWith("private-") || channel.startsWith("presence-")) && data["auth"] != sign(signed)) {
            send(conn, "pusher:error", gson.toJson(mapOf("code" to 4009, "message" to "Invalid signature")))
            return
        }
        val succeeded = if (channel.startsWith("presence-")) {
            val userId = (gson.fromJson(channelData, Map::class.java))["user_id"].toString()
            // The presence data names only the subscribing user, with a count of 1, whereas Pusher
            // reports every member currently on the presence channel.
            gson.toJson(mapOf("presence" to mapOf("ids" to listOf(userId), "hash" to mapOf(userId to emptyMap<String, Any>()), "count" to 1)))
        } else "{}"
        synchronized(this) {
            subscribers.getOrPut(channel) { ConcurrentHashMap.newKeySet() } += conn
            send(conn, "pusher_internal:subscription_succeeded", succeeded, channel)
            pending.remove(channel)?.forEach { (event, json) -> send(conn, event, json, channel) }
        }
    }

    private fun send(conn: WebSocket, event: String, data: String, channel: String? = null) {
        val frame = if (channel == null) mapOf("event" to event, "data" to data) else mapOf("event" to event, "channel" to channel, "data" to data)
        if (conn.isOpen) conn.send(gson.toJson(frame))
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        socketIds.remove(conn)
        subscribers.values.forEach { it.remove(conn) }
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
    }

    override fun onStart() {
    }
}
