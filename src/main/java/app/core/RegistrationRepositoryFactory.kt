/*
 * Builds a new repository each time Koin invokes it. Three Retrofit instances are looked up by
 * their qualifiers and turned into API proxies. The other arguments are shared AccountConverters
 * values, fresh StepNameMapper and UserDetailsMapper instances, and unqualified scope lookups.
 */
package app.core

import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.account.domain.identity.IdentityApi
import com.we.weshare.account.domain.weshareid.WeShareIdApi
import com.we.weshare.vault.Vault
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * AccountModules' RegistrationRepository: AccountRepositoryImpl on the account domain's Retrofit,
 * with the identity and WeShare-ID APIs on their gateway Retrofits. Building it reads no key.
 */
object RegistrationRepositoryFactory : (Scope, DefinitionParameters) -> RegistrationRepository {

    /**
     * Arguments are positional, so their order must match AccountRepositoryImpl's parameters. Each
     * untyped scope.get() resolves by that parameter's type, a missing definition or qualifier
     * throws at creation, and params is not read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): RegistrationRepository =
        AccountRepositoryImpl(
            scope.get(),
            scope.get<Retrofit>(named("/weshareid/")).create(WeShareIdApi::class.java),
            scope.get<Retrofit>(named("account_domain_retrofit")).create(AccountApi::class.java),
            scope.get<Retrofit>(named("/identity/")).create(IdentityApi::class.java),
            AccountConverters.user,
            AccountConverters.address,
            AccountConverters.createUser,
            AccountConverters.orderId,
            AccountConverters.registrationSteps,
            StepNameMapper(),
            UserDetailsMapper(scope.get(), scope.get(), AccountConverters.detailsAddress, AccountConverters.business),
            AccountConverters.userUpdateStatus,
            scope.get(),
            scope.get<Vault>()
        )
}
