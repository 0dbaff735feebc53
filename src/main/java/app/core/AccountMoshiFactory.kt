/*
 * Supplies the account domain's Moshi as a Koin definition function that ignores its scope and
 * parameters.
 */
package app.core

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.AccountActionType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The account domain's Moshi: account actions are read by their "accountActionType" field (the
 * same factory as AccountModules.accountActionQualifier).
 */
object AccountMoshiFactory : (Scope, DefinitionParameters) -> Moshi {

    /**
     * Each call builds a new Moshi. AccountAction JSON whose accountActionType equals the
     * constant's name decodes to RevalidationDriversLicense, and any other label fails to decode.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): Moshi =
        Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(AccountAction::class.java, "accountActionType")
                    .withSubtype(
                        AccountAction.RevalidationDriversLicense::class.java,
                        AccountActionType.ACTION_KEY_REVALIDATION_DRIVERS_LICENSE.name
                    )
            )
            .build()
}
