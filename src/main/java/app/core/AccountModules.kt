/*
 * Registers the account domain's Koin singletons: repositories, the session store, the B2B data
 * source, and a Moshi and a Retrofit that each sit under their own name. It also builds a
 * polymorphic Moshi adapter factory for AccountAction. accountModule is private, so it is loaded
 * only through appModules.
 */
package app.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.AccountActionType
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object AccountModules {
    private val accountModule = module {

        single<PinRepository>(definition = PinRepositoryFactory)
        single<RegistrationRepository>(definition = RegistrationRepositoryFactory)
        single<UserSessionStore>(definition = RegistrationPrefsFactory)
        single<SubscriptionRepository>(definition = SubscriptionRepositoryFactory)
        single<B2bProfileDataSource>(definition = B2bServiceDefinition)
        // Consumers must ask for this Moshi with the same named qualifier; an unqualified request
        // resolves a different definition, if one exists.
        single<Moshi>(named("account_domain_moshi"), definition = AccountMoshiFactory)
        single<Retrofit>(named("account_domain_retrofit"), definition = HttpServiceDefinition)

    }

    /**
     * Picks the subtype from the "accountActionType" JSON field. Only the
     * RevalidationDriversLicense label is registered and no default is set, so any other label
     * fails to decode.
     */
    val accountActionQualifier: PolymorphicJsonAdapterFactory<AccountAction> =
        PolymorphicJsonAdapterFactory.of(AccountAction::class.java, "accountActionType")
            .withSubtype(
                AccountAction.RevalidationDriversLicense::class.java,
                AccountActionType.ACTION_KEY_REVALIDATION_DRIVERS_LICENSE.name
            )

    /**
     * The full module list; accountModule is reachable only through here.
     */
    val appModules: List<Module> =
        KoinModules4.modules + DiModules.modules + accountModule + VAULT_MODULE

}
