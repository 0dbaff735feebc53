package com.we.weshare

import androidx.preference.PreferenceManager
import app.core.AppVersionChecker
import app.core.ApplicationObserverFactory
import app.core.BuildEnvironment
import app.core.DataProvider
import app.core.DeepLinkSource
import app.core.DeepLinkViewModel
import app.core.FeatureConfigService
import app.core.HttpServiceDefinition
import app.core.IsLoggedIn
import app.core.PinRepository
import app.core.PinRepositoryFactory
import app.core.PromotionDeepLinkHandler
import app.core.ProviderFactory3
import app.core.RegistrationStateHandler
import app.core.ResolverDefinition
import app.core.authenticatedFactory
import app.core.dateFormattingModule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.we.weshare.http.HttpCacheDefinition
import com.we.weshare.http.OkHttpClientDefinition
import com.we.weshare.http.ServerTimeInterceptorDefinition
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The Koin modules of the parts in the build, loaded by [WeshareApplication.initKoin]. The
 * definitions here have no module of the first commit in the build yet; each moves to its module
 * when that module comes in.
 */
object StartModules {

    private val startModule = module {
        viewModel { DeepLinkViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { PromotionDeepLinkHandler(get(), get()) }
        factory(definition = ProviderFactory3)
        single { DeepLinkSource(BuildEnvironment.Variant.Primary) }
        single<DataProvider> {
            val context = androidContext()
            @Suppress("DEPRECATION")
            AppVersionChecker(
                PreferenceManager.getDefaultSharedPreferences(context),
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            )
        }
        single<PinRepository>(definition = PinRepositoryFactory)
        factory<IsLoggedIn>(definition = authenticatedFactory)
        factory(definition = ResolverDefinition)
        factory { RegistrationStateHandler(get()) }
        single(definition = ApplicationObserverFactory)
        single {
            FeatureConfigService(
                FirebaseRemoteConfig.getInstance(),
                PreferenceManager.getDefaultSharedPreferences(androidContext())
            )
        }
        // HttpModules' client parts; the module itself needs parts not in the build yet.
        single(definition = HttpCacheDefinition)
        single(definition = OkHttpClientDefinition)
        factory(definition = ServerTimeInterceptorDefinition)
        // AccountModules' account domain Moshi and Retrofit.
        single(named("account_domain_moshi")) { Moshi.Builder().build() }
        single<Retrofit>(named("account_domain_retrofit"), definition = HttpServiceDefinition)
    }

    val modules: List<Module> = listOf(startModule, dateFormattingModule)
}
