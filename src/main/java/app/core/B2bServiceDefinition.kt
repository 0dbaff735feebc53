/*
 * Koin definition that builds a B2bProfileRepository from the scope's network service and a B2bApi
 * created by the Retrofit instance registered under the "/b2b/" qualifier.
 */
package app.core

import com.we.weshare.account.domain.b2b.B2bApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object B2bServiceDefinition : (Scope, DefinitionParameters) -> B2bProfileRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): B2bProfileRepository {
        return B2bProfileRepository(
            networkService = scope.get(),
            b2bApi = scope.get<Retrofit>(named("/b2b/")).create(B2bApi::class.java)
        )
    }
}
