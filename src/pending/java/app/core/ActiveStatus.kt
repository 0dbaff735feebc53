/*
 * A single shared StatusMarker whose text form is Active.
 */
package app.core

object ActiveStatus : StatusMarker {
    override fun toString(): String = "Active"
}
