/*
 * A singleton marker object whose only behaviour is a fixed toString label.
 */
package app.core

internal object NullRequestData {
    override fun toString(): String = "coil.request.NullRequestData"
}
