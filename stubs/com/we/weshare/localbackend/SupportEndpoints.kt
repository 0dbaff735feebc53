// Stand-in for the backend's contextual help (HelpApi on the gateway's "/support/"), part of
// LocalBackend: the help tags of each screen section, held in memory. Section and field names are
// the JSON names of the app's help dtos.
package com.we.weshare.localbackend

import java.util.concurrent.ConcurrentHashMap

class SupportEndpoints {

    /** A help tag: a page to open ([url]) or, with [reportDamage], the report-damage action. */
    class Hint(val title: String, val tracking: String, val url: String? = null, val reportDamage: Boolean = false)

    /** Section (reserved, reservedCharging, onGoing, onGoingCharging, stopOver, stopOverCharging, faq) to its tags. */
    val hints: MutableMap<String, List<Hint>> = ConcurrentHashMap()

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "${LocalBackend.GATEWAY}/support/getContextualHints", auth = false) {
            hints.mapValues { (_, tags) ->
                tags.map {
                    mapOf("title" to it.title, "tracking" to it.tracking, "url" to it.url,
                        "action" to if (it.reportDamage) "report_damage" else null)
                }
            }
        }
    }
}
