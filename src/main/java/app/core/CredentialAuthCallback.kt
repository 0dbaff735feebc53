/*
 * Receives an authorization result. On status 200 it stores the credential globally and runs every
 * route initializer, gathering their routes into one list. It passes the combined list on once all
 * initializers have reported. Any other status reports a single RouteInfo with id -1 instead.
 */
package app.core

import android.content.Context

class CredentialAuthCallback(
	private val routeResultListener: RouteListener?,
	private val context: Context,
	private val routeInitializers: List<SdkInitializer>?
) : AuthResponseCallback {

	override fun onAuthorizeResult(credential: UiPreferences, status: Int) {
		if (status == 200) {
			Credential.get().secureAuthorizations = credential
			if (routeInitializers != null) {
				val results = ArrayList<RouteInfo>()
				var initializedCount = 0
				for (initializer in routeInitializers) {
					initializer.initialize(Credential.get(), context, object : RouteListener {
						// onStarted counts as a report with no routes, so it advances the same
						// counter that decides when results are delivered.
						override fun onStarted() = reported(emptyList())
						override fun onRoutesLoaded(results: List<RouteInfo>) = reported(results)
						private fun reported(result: List<RouteInfo>) {
							initializedCount++
							results.addAll(result)
							if (initializedCount == routeInitializers.size) {
								AcasInitializer.initialized = false
								routeResultListener?.onRoutesLoaded(results)
							}
						}
					})
				}
			}
		} else {
			AcasInitializer.initialized = false
			routeResultListener?.onRoutesLoaded(
				listOf(RouteInfo(-1, "Invalid credentials"))
			)
		}
	}
}
