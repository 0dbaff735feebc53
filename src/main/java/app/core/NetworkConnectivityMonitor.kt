/*
 * Watches Android connectivity and tells a listener whether any network currently offers internet
 * capability. Construction registers a callback for internet-capable networks, and each available
 * or lost event recomputes the overall state across all networks. shutdown unregisters that
 * callback, so it must run once the monitor is no longer needed. isRunning answers the same
 * question on demand from current capabilities.
 */
package app.core

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkConnectivityMonitor(val connectivityManager: ConnectivityManager, val listener: Shutdowncontroller.ShutdownListener) : Shutdowncontroller {

    fun hasInternetCapability(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null capabilities result counts as no internet.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override val isRunning: Boolean get() {
        return connectivityManager.allNetworks.any { network ->
            hasInternetCapability(network)
        }
    }


    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            updateConnectivity(network, true)
        }

        override fun onLost(network: Network) {
            updateConnectivity(network, false)
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun updateConnectivity(network: Network, state: Boolean) {
        val isConnected = connectivityManager.allNetworks.any { testedNetwork ->
            val hasInternet = if (testedNetwork == network) {
                state
            } else {
                hasInternetCapability(testedNetwork)
            }
            if (hasInternet) return@any true
            false
        }

        // The listener is called on every event, even when the overall state has not changed.
        listener.onStateChanged(isConnected)
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
