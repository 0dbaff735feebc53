/*
 * Keeps the given boolean state source as a read-only property.
 */
package app.core

class NetworkServiceHolder(networkService: BooleanStateSource) {
    val networkService: BooleanStateSource = networkService
}
