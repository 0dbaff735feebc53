/*
 * Key-value callback that discards every tag and message it receives.
 */
package app.core

object NoOpLogger : KeyValueCallback {
    override fun onKeyValue(tag: String, message: String) {
        // no op
    }
}
