package app.core

import com.we.weshare.http.HttpModules
import app.core.ak4
import app.core.i44
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Builds Retrofit from the configured base URL. An i44 must be registered under
 * "account_domain_moshi", or resolution throws.
 */
private val httpServiceDefinition: (Scope, DefinitionParameters) -> Any =
    { scope: Scope, _: DefinitionParameters ->
        HttpModules.createRetrofit(
            baseUrl = scope.get<FeatureConfigService>().baseUrl(),
            tokenRefreshFlow = scope.get<ak4>(),
            moshi = scope.get<i44>(
                named("account_domain_moshi"),
            ),
        )
    }
