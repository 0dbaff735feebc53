/*
 * Builds the SubscriptionRepository as a Koin definition function: Koin calls invoke with its
 * scope, and that scope supplies the dependencies.
 */
package app.core

import com.we.weshare.account.domain.subscription.SubscriptionApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** AccountModules' SubscriptionRepository, on the account domain's Retrofit. */
object SubscriptionRepositoryFactory : (Scope, DefinitionParameters) -> SubscriptionRepository {

    /**
     * Each call makes a new repository with its own SubscriptionCache. The API is created from the
     * Retrofit registered under account_domain_retrofit, and the plain scope.get() calls resolve
     * by the expected parameter types. params is not read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SubscriptionRepository =
        SubscriptionRepository2(
            scope.get(),
            scope.get<Retrofit>(named("account_domain_retrofit")).create(SubscriptionApi::class.java),
            PricingMapper(),
            SubscriptionCache(scope.get())
        )
}
