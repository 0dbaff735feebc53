/*
 * Mutable holder of a session id that starts at PackedValue.initial, plus a growable list of
 * TimedVisibility items.
 */
package app.core

class ReportBuffer(marker: Int) {
    var sessionId: Long = PackedValue.initial
    val items: MutableList<TimedVisibility> = ArrayList()
}
