package app.core

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** AppModules3's definition of the pricing package's expiry notifications. */
object NotificationViewModelFactory : (Scope, DefinitionParameters) -> PackageExpiryNotifier {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PackageExpiryNotifier(
        WorkManager.getInstance(scope.androidContext()), scope.get(), scope.get(), scope.get()
    )
}

/** AppModules3's definition of the platform's notification manager. */
object NotificationManagerProvider : (Scope, DefinitionParameters) -> NotificationManagerCompat {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationManagerCompat =
        NotificationManagerCompat.from(scope.androidContext())
}

/** AppModules3's definition of the package-expiry delay (TokenExpiryFactory builds the same, untyped). */
val TokenExpiryCalculatorDefinition: Scope.(DefinitionParameters) -> TokenExpiryCalculator = { TokenExpiryCalculator() }
