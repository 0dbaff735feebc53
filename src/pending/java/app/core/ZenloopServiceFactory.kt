/*
 * Koin definition function that builds a ZenloopService. It uses an auth dependency resolved by
 * type and a ZenloopApi created from the Retrofit instance registered under the zenloop qualifier;
 * parameters go unused.
 */
package app.core

import com.we.weshare.feedback.domain.ZenloopApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ZenloopServiceFactory : Function2<Scope, DefinitionParameters, ZenloopService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZenloopService {
        // Koin throws if no Retrofit is bound under this name, and an unqualified Retrofit is
        // never used in its place.
        val retrofit = scope.get<Retrofit>(named("zenloop"))
        val zenloopApi = retrofit.create(ZenloopApi::class.java)
        return ZenloopService(
            auth = scope.get(),
            zenloopApi = zenloopApi,
        )
    }
}
