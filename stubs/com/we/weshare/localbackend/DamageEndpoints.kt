// Stand-in for the backend's damage reports (AssetsApi's getVehicleDamages and the multipart
// createDamageReport on the gateway's "/assets/"), part of LocalBackend: the reports sent, in
// memory per vehicle. Field names are the JSON names of the app's damage dtos.
package com.we.weshare.localbackend

import com.squareup.moshi.Moshi
import com.we.weshare.localbackend.LocalBackend.Call
import com.we.weshare.localbackend.LocalBackend.Failure
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class DamageEndpoints {

    /** A report: its "data" part's fields and the size of its "image" part. */
    class Report(val id: Int, val journeyId: String, val area: String, val description: String?,
                 val wasCausedDuringTrip: Boolean, val imageSize: Int)

    /** Vehicle id to the reports made for it. */
    val reports: MutableMap<String, MutableList<Report>> = ConcurrentHashMap()

    private val json = Moshi.Builder().build().adapter(Map::class.java)

    fun routeOn(backend: LocalBackend) {
        val assets = "${LocalBackend.GATEWAY}/assets"
        backend.route("GET", "$assets/getVehicleDamages") { call ->
            val vehicleId = query(call, "vehicleId") ?: throw Failure.invalid("vehicleId is required")
            reports[vehicleId].orEmpty().groupBy { it.area }.map { (area, list) ->
                mapOf("area" to area, "images" to list.map { "${backend.baseUrl}/damages/$vehicleId/${it.id}.jpg" })
            }
        }
        backend.route("POST", "$assets/createDamageReport", envelope = false) { call -> create(call) }
    }

    private fun create(call: Call): Any {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.takeIf { it.isNotBlank() }
            ?: throw Failure.invalid("Multipart body expected")
        val parts = (call.data as? String).orEmpty().split("--$boundary").mapNotNull { part ->
            val name = Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
            name?.let { it to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
        }.toMap()
        val image = parts["image"]?.takeIf { it.isNotEmpty() } ?: throw Failure.invalid("image part is required")
        val data = parts["data"]?.let { runCatching { json.fromJson(it) }.getOrNull() }
            ?: throw Failure.invalid("data part must be a JSON object")
        fun field(name: String) = data[name] as? String ?: throw Failure.invalid("$name is required")
        val list = reports.getOrPut(field("vehicleId")) { CopyOnWriteArrayList() }
        list += Report(reports.values.sumOf { it.size } + 1, field("journeyId"), field("area"),
            data["description"] as? String, data["wasCausedDuringTrip"] == true, image.length)
        return mapOf("data" to null)
    }

    private fun query(call: Call, name: String): String? = call.exchange.requestURI.rawQuery.orEmpty().split('&')
        .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }
}
