package com.we.weshare.http

import app.core.AppVersionInterceptor
import app.core.AuthInterceptor
import app.core.AuthorizationInterceptor
import app.core.DateFormattingService
import app.core.ExternalLinkHandler
import com.squareup.moshi.Moshi
import core.CommonHeadersInterceptor
import core.DateHeaderInterceptor
import core.RequestLogger
import core.RequestLoggerInterceptor
import core.ServerTimeInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

// The HTTP client parts of HttpModules, which the service definitions and the account domain share.

/**
 * 5 * 1024 * 1024 = 5,242,880 bytes.
 */
private const val CACHE_SIZE = 5L * 1024L * 1024L // 5 MB

// The HTTP cache lives in the app cache directory, which the system may clear at any time.
val HttpCacheDefinition: Scope.(DefinitionParameters) -> Cache = {
    Cache(androidApplication().applicationContext.cacheDir, CACHE_SIZE)
}

val OkHttpClientDefinition: Scope.(DefinitionParameters) -> OkHttpClient = {
    val authRepository = get<ExternalLinkHandler>()
    val dateFormattingService = get<DateFormattingService>()
    val serverTimeInterceptor = get<ServerTimeInterceptor>()
    val cache = get<Cache>()
    val loggingInterceptor = HttpLoggingInterceptor()
    val commonHeadersInterceptor = CommonHeadersInterceptor()
    loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
    // Application interceptors run in the order they are added, so the logging
    // interceptors come last and see the headers set by the earlier ones. The network
    // interceptor runs only for requests that reach the network, not for cache hits. The
    // authenticator is called when a response comes back 401.
    OkHttpClient.Builder()
        .addNetworkInterceptor(serverTimeInterceptor)
        .addInterceptor(AuthInterceptor(authRepository))
        .addInterceptor(DateHeaderInterceptor(dateFormattingService))
        .addInterceptor(AppVersionInterceptor())
        .addInterceptor(commonHeadersInterceptor)
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        // the request logger shares the same logging interceptor instance
        .addInterceptor(RequestLoggerInterceptor(RequestLogger(loggingInterceptor)))
        .addInterceptor(loggingInterceptor)
        .authenticator(AuthorizationInterceptor(authRepository))
        .cache(cache)
        .build()
}

/**
 * Retrofit.baseUrl rejects a URL whose path does not end in "/". Relative endpoint paths are
 * resolved against it.
 */
fun createRetrofit(baseUrl: String, client: OkHttpClient, moshi: Moshi): Retrofit =
    Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(client)
        .baseUrl(baseUrl)
        .build()
