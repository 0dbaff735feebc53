/*
 * Declares a sealed offer type with a singleton None variant.
 */
package app.core

sealed class Offer {
    object None : Offer()
}
