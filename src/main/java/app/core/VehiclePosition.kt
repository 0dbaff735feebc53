/*
 * Vehicle positions, each paired with a lowercase string label.
 */
package app.core

enum class VehiclePosition(val label: String) {
    FRONT("front"),
    BACK("back"),
    DRIVER("driver"),
    PASSENGER("passenger"),
    TOP("top"),
    INTERIOR("interior"),
    OTHER("other");
}
