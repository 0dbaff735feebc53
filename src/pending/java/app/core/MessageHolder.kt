/*
 * Each instance owns its own LabelField of String messages.
 */
package app.core

class MessageHolder {
    val messages = LabelField<String>()
}
