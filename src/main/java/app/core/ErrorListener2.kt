/*
 * Callback reporting success, with an optional result payload and route information.
 */
package app.core

interface ErrorListener2 {
    fun onResult(
        success: Boolean,
        info: ResultPayload?,
        bounds: RouteInfo?
    )
}
