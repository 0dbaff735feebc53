/*
 * Runs inside an OkHttp interceptor chain: it finds a healthy connection for the call, wraps it in
 * an Exchange stored on the call, and continues down a copy of the chain that carries the
 * exchange. Connection failures are recorded on the exchange finder and surface as a
 * RouteException.
 */
package app.core

import okhttp3.Response

import java.io.IOException
import okhttp3.internal.connection.RouteException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    chain as RealInterceptorChain
    val call = chain.call
    // Under the call's lock, the call must still expect exchanges and have neither body open.
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }
    val exchangeFinder = call.exchangeFinder!!
    val client = call.client
    val codec = try {
      // The final flag is true for every request method except GET.
      exchangeFinder.findHealthyConnection(
          chain.connectTimeoutMillis,
          chain.readTimeoutMillis,
          chain.writeTimeoutMillis,
          client.pingIntervalMillis,
          client.retryOnConnectionFailure,
          chain.request.method != "GET"
      ).newCodec(client, chain)
    } catch (e: RouteException) {
      exchangeFinder.trackFailure(e.a)
      throw e
    } catch (e: IOException) {
      exchangeFinder.trackFailure(e)
      // A plain IOException is recorded first and then wrapped so that callers see a route
      // failure.
      throw RouteException(e)
    }
    val exchange = Exchange(call, call.eventListener, exchangeFinder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      // Marking both bodies open makes the checks above reject another exchange on this call while
      // this one is in use.
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    // Cancellation is checked only after the exchange is installed on the call.
    if (call.canceled) throw IOException("Canceled")
    val connectedChain = chain.copy(exchange = exchange)
    return connectedChain.proceed(chain.request)
  }
}
