/*
 * Watches connectivity and exposes it as a boolean state source. isEnabled reads the airplane-mode
 * setting, and isChecked asks the connectivity manager whether the active network uses cellular,
 * Wi-Fi or Bluetooth transport. A network callback registered at construction feeds a publish
 * subject. It pushes availability only when isChecked confirms it, and a loss only when no
 * qualifying network remains, possibly after a delayed re-check. enabledFlow and checkedFlow read
 * from that subject, so subscribers get only values emitted after they subscribe.
 */
package app.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.provider.Settings
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Network monitor
 */
class NetworkMonitor(
    private val context: Context
) : BooleanStateSource {

    /**
     * Reads the global airplane-mode flag, defaulting to 0 (off) when it is unset; any non-zero
     * value counts as on.
     */
    override fun isEnabled(): Boolean = Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0


    /**
     * Repeated equal values are dropped, so subscribers see only changes. The system's callback
     * and the re-check run on threads of their own; the values arrive on the main thread.
     */
    override fun enabledFlow(): Observable<Boolean> = networkAvailableSubject.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())


    /**
     * Property initialisers and init blocks run in declaration order, so the subject exists before
     * the init block registers the callback that writes to it. A PublishSubject replays nothing,
     * so a late subscriber sees no current state.
     */
    private val networkAvailableSubject = PublishSubject.create<Boolean>()

    init {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // An empty NetworkRequest matches any network, so these callbacks fire for every network
        // that appears or goes away.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    val isNetworkAvailable = isChecked()
                    AppLogger2.log("Network Change to Available -> isNetworkAvailable return $isNetworkAvailable")
                    if (isNetworkAvailable) {
                        networkAvailableSubject.onNext(true) //emit our update
                    }
                }

                override fun onLost(network: Network) {
                    val isNetworkAvailable = isChecked()
                    AppLogger2.log("Network Change to Lost -> isNetworkAvailable return $isNetworkAvailable")
                    // When another qualifying network is still active, nothing is emitted now;
                    // the state is checked again after three seconds, and only a loss is published then.
                    if (isNetworkAvailable.not()) {
                        networkAvailableSubject.onNext(false) //emit our update
                    } else {
                        io.reactivex.Single.timer(3, TimeUnit.SECONDS).subscribe { _ ->
                            val revisited = isChecked()
                            AppLogger2.log("Network Change to Lost -> isNetworkAvailable return $revisited when revisited")
                            if (!revisited) networkAvailableSubject.onNext(false)
                        }
                    }
                }
            }
        )
    }

    override fun isChecked(): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            if (connectivityManager is ConnectivityManager) {
                return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // noinspection deprecation
                    connectivityManager.activeNetworkInfo?.isConnected ?: false
                } else {
                    val network: Network? = connectivityManager.activeNetwork
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    // For example, an active network that is Ethernet-only has none of the three
                    // transports and yields false.
                    when {
                        networkCapabilities == null -> false
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                        else -> false
                    }
                }
            }
            else return false
        }

    /**
     * Passes on only true values, so it fires each time the de-duplicated stream switches to
     * available.
     */
    override fun checkedFlow(): Observable<Boolean> = enabledFlow().filter { it }

}
