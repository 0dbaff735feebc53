package app.core

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RegistrationPrefsFactory : (Scope, DefinitionParameters) -> UserPreferencesStore {

    override fun invoke(scope: Scope, params: DefinitionParameters): UserPreferencesStore {
        val androidContext = scope.get<Context>()
        // Private "registration" file; any store opening the same name shares these values.
        val registrationPrefs: SharedPreferences = androidContext.getSharedPreferences("registration", android.content.Context.MODE_PRIVATE)
        return UserPreferencesStore(
                registrationPrefs,
                scope.get(named("account_domain_moshi")))
    }
}
