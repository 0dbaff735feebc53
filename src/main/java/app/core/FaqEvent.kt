/*
 * Events for the FAQ screen: stay idle, or open an FAQ page at a link.
 */
package app.core

sealed class FaqEvent {
    object Idle : FaqEvent()
    data class OpenFAQ(val link: String) : FaqEvent()
}
