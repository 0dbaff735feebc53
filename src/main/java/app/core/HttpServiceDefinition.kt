package app.core

import com.squareup.moshi.Moshi
import com.we.weshare.http.createRetrofit
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds Retrofit from the configured base URL. A Moshi must be registered under
 * "account_domain_moshi", or resolution throws.
 */
val HttpServiceDefinition: (Scope, DefinitionParameters) -> Retrofit =
    { scope: Scope, _: DefinitionParameters ->
        createRetrofit(
            baseUrl = scope.get<FeatureConfigService>().baseUrl(),
            client = scope.get<OkHttpClient>(),
            moshi = scope.get<Moshi>(
                named("account_domain_moshi"),
            ),
        )
    }
