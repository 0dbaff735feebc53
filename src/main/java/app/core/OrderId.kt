/*
 * Mutable holder for an order identifier, with equality and hashing based on orderID.
 */
package app.core

data class OrderId(
    var orderID: String
)
