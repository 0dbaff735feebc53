/*
 * Builds the app's Koin graph by concatenating module lists from other holders with a view-model
 * module and one inline module of bindings.
 */
package app.core

import androidx.core.app.NotificationManagerCompat
import org.koin.dsl.module

object AppModules3 {
    val modules = KoinModules4.modules + AccountModules.appModules + KoinModules3.modules +
        module(moduleDeclaration = ViewModelModule) + module {
        single<SnackBarHost>(definition = SnackbarPresenterFactory)
        single<SnackBarPlayer>(definition = KoinSingleFactory.INSTANCE)
        single<ApiClient>(definition = NotificationServiceDefinition)
        // Singles above are created once and shared, while factories build a new instance on every
        // injection.
        factory<TokenExpiryCalculator>(definition = TokenExpiryCalculatorDefinition)
        factory<PackageExpiryNotifier>(definition = NotificationViewModelFactory)
        factory<NotificationManagerCompat>(definition = NotificationManagerProvider)
    }
}
