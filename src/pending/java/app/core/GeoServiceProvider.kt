/*
 * Builds a Retrofit GeoServiceApi on demand. It configures the builder from ak4.a() with an
 * optional cache, channel and key parameter interceptors, and any interceptors the caller
 * supplies. It then registers a LatLngBounds deserializer with Gson and adds the Gson and RxJava2
 * adapters plus any extra converter factories. Each call creates a new client and a new API
 * instance.
 */
package app.core

import com.google.android.gms.maps.model.LatLngBounds
import de.p72b.geo.GeoServiceApi
import de.p72b.geo.http.LatLngBoundsDeserializer
import app.core.ak4
import app.core.m63
import app.core.m70
import app.core.nr2
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class GeoServiceProvider(
    private val cacheSize: Long,
    private val channel: String?,
    private val key: String?,
    private val interceptors: List<m63>?,
    private val networkInterceptors: List<m63>?,
    private val baseUrl: String,
    private val converterFactories: List<Converter.Factory>?
) : Function0<GeoServiceApi> {
    override fun invoke(): GeoServiceApi {
        val okHttpClient = ak4.a()

        // If the cache setup throws, the exception is swallowed and the API is built without a
        // cache.
        try {
            val cacheDir = AppContextHolder.appContext.cacheDir
            okHttpClient.k = m70(cacheDir, cacheSize)
        } catch (ignored: Exception) {
        }

        channel?.let {
            okHttpClient.a(ParameterInterceptor("channel", it))
        }
        key?.let {
            okHttpClient.a(ParameterInterceptor("key", it))
        }

        // Plain interceptors are added straight to list d, while network interceptors go through
        // a(); both keep the order given.
        interceptors?.forEach {
            okHttpClient.d.add(it)
        }

        networkInterceptors?.forEach {
            okHttpClient.a(it)
        }

        val gsonBuilder = nr2()

        gsonBuilder.b(LatLngBounds::class.java, LatLngBoundsDeserializer())

        val gson = gsonBuilder.a()

        // Retrofit asks converter factories in the order they were added, so Gson is tried before
        // any of the extra factories added below.
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(ak4(okHttpClient))

        converterFactories?.forEach {
            retrofitBuilder.addConverterFactory(it)
        }


        return retrofitBuilder
            .build()
            .create(GeoServiceApi::class.java)
    }

}
