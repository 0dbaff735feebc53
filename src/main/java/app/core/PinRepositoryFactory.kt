/*
 * Builds a PinRepository for a Koin definition. It takes the Android context from the scope,
 * creates the account API from the account domain's named Retrofit, and opens the app-private
 * "pin" SharedPreferences file.
 */
package app.core

import android.content.Context
import com.we.weshare.account.domain.account.AccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PinRepositoryFactory : (Scope, DefinitionParameters) -> PinRepository {

    override fun invoke(scope: Scope, params: DefinitionParameters): PinRepository {
        val androidContext = scope.get<Context>()
        // The account API comes from the account domain's own Retrofit (see AccountModules).
        val accountApi = scope.get<Retrofit>(named("account_domain_retrofit")).create(AccountApi::class.java)
        // Each invoke makes a new API proxy and a new repository around the same preferences file
        // name.
        return PinRepository(
                accountApi,
                androidContext.getSharedPreferences("pin", Context.MODE_PRIVATE))
    }
}
