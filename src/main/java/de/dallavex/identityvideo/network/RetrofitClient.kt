/*
 * Lazily builds one shared Retrofit instance with a Gson converter and the mobile endpoint base
 * URL; double-checked locking on the volatile field makes concurrent first callers build it only
 * once.
 */
package de.dallavex.identityvideo.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        @Volatile
        private var retrofit: Retrofit? = null

        fun getRetrofitObjectForMobile(): Retrofit? {
            if (retrofit == null) {
                synchronized(RetrofitClient::class.java) {
                    // Second check inside the lock stops a thread that waited on it from building
                    // another instance.
                    if (retrofit == null) {
                        retrofit = Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(UrlConfig.Mobile.getEndpointUrl())
                            .build()
                    }
                }
            }
            return retrofit
        }
    }
}
