/*
 * Registers the HTTP layer in Koin: Retrofit instances keyed by service path, the HTTP cache, the
 * OkHttp client, a configured Moshi, and several providers and mappers. This module sits between
 * StartModules.modules and DispatcherModule.module in one list, so whoever loads the list gets all
 * three groups together. Most bindings are singles, shared for the container's life. The
 * interceptor and the mappers are factories, built anew on each lookup.
 */
package com.we.weshare.http

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.PaymentType
import com.we.weshare.http.rental.dto.TripRewardTypeResponse
import app.core.AnalyticsInstanceIdProvider
import app.core.Co2SavingsApi
import app.core.JourneyPriceMapper
import app.core.SpecialZoneMapper
import core.ConnectivityProvider
import app.core.NetworkMonitor
import app.core.VersionCheckProvider
import core.ServerTimeInterceptor
import app.core.DispatcherModule
import com.we.weshare.StartModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

object HttpModules {

    /**
     * Built once, on first access to HttpModules. The + operator concatenates lists in order:
     * StartModules first, then this module, then DispatcherModule.
     */
    val modules: List<Module> = StartModules.modules + module {
        single<AnalyticsInstanceIdProvider>(definition = AnalyticsDefinition)
        // A plain get<Retrofit>() returns this unqualified instance. Every other Retrofit below
        // needs its exact named string, such as named("/journey/"), to be resolved.
        single<Retrofit>(definition = DefaultServiceDefinition)
        single<Retrofit>(named("/assets/"), definition = AssetsUrlServiceDefinition)
        single<Retrofit>(named("/journey/"), definition = JourneyServiceDefinition)
        single<Retrofit>(named("/promotions/"), definition = PromotionsServiceDefinition)
        single<Retrofit>(named("/support/"), definition = SupportServiceDefinition)
        single<Retrofit>(named("/identity/"), definition = IdentityServiceDefinition)
        single<Retrofit>(named("/accounts/"), definition = AccountsServiceDefinition)
        single<Retrofit>(named("/weshareid/"), definition = AccountIdServiceDefinition)
        single<Retrofit>(named("/b2b/"), definition = B2bServiceDefinition)
        single<Retrofit>(named("qualifierStatus"), definition = ConfigServiceDefinition)
        single<VersionCheckProvider>(definition = UpdateRepositoryDefinition)
        single<app.core.AnalyticsTracker2>(definition = ChargingStationDefinition)

        single(definition = HttpCacheDefinition)

        single(definition = OkHttpClientDefinition)

        single {
            // An unrecognised TripRewardTypeResponse string decodes to UNKNOWN instead of
            // throwing. PaymentData subtypes are chosen by the paymentType field, which must equal
            // a PaymentType constant name: "PAYPAL" gives PaymentData.Paypal, and any other label
            // makes decoding fail.
            Moshi.Builder()
                .add(
                    TripRewardTypeResponse::class.java,
                    EnumJsonAdapter.create(TripRewardTypeResponse::class.java)
                        .withUnknownFallback(TripRewardTypeResponse.UNKNOWN)
                )
                .add(
                    PolymorphicJsonAdapterFactory.of(PaymentData::class.java, "paymentType")
                        .withSubtype(PaymentData.Paypal::class.java, PaymentType.PAYPAL.name)
                        .withSubtype(PaymentData.CreditCard::class.java, PaymentType.CREDIT_CARD.name)
                        .withSubtype(PaymentData.None::class.java, PaymentType.NONE.name)
                )
                .add(JSONObjectAdapter)
                .build()
        }

        // ConnectivityProvider depends on the Android Context being registered in Koin.

        single<ConnectivityProvider> { NetworkMonitor(get<Context>()) }


        // A factory, so each lookup gets a fresh interceptor rather than a shared one.
        factory<ServerTimeInterceptor>(definition = ServerTimeInterceptorDefinition)
        single<Co2SavingsApi>(definition = RentalBookingDefinition)
        factory<SpecialZoneMapper>(definition = SpecialZoneMapperFactoryDefinition)
        factory<JourneyPriceMapper>(definition = DefaultHelperDefinition)
    } + DispatcherModule.module
}
