/*
 * Declares a second Koin module that holds services, repositories, providers and mappers, exposed
 * as a single Module rather than a list of modules. Its repositories and providers are singles,
 * while CompositeService, the mappers, GaService and ErrorMessages are factories.
 */
package com.we.weshare.http

import android.app.Application
import core.AppRepository
import app.core.AppServices
import core.ApplicationService
import app.core.ChargingStationMapper
import core.CompositeService
import app.core.DamageMapper
import core.ErrorMessages
import app.core.ExternalLinkHandler
import core.GaService
import app.core.JourneyResponseMapper
import app.core.LocaleProvider
import app.core.OAuthRequestFactory
import core.RentalService
import core.RentalWithHelperService
import app.core.SourceProvider
import app.core.StatusProvider
import app.core.VehicleMapper
import org.koin.dsl.module

// The rest of HttpModules' module (src/main/java/com/we/weshare/http/HttpModules.kt): the
// definitions whose types are not in the build. Each joins the module in src/main when its
// types are in. Its ExternalLinkHandler stands once, in KoinModules4's module.
object HttpModules {

    val modules = module {
        // A factory, so each lookup gets a new CompositeService instead of one shared instance.
        factory<CompositeService>(definition = CompositeServiceDefinition)
        single<OAuthRequestFactory>(definition = JpServiceDefinition)
        single<RentalService>(definition = RentalDefinition)
        single<RentalWithHelperService>(definition = RentalWithHelperDefinition)
        single<AppRepository>(definition = AssetsRepositoryDefinition)
        single<StatusProvider>(definition = StatusRepositoryDefinition)
        // ApplicationService is constructed directly from the Application resolved from Koin, so
        // an Application must be registered before this single is first requested.
        single<AppServices> { ApplicationService(get<Application>()) }
        single<LocaleProvider>(definition = LocaleProviderDefinition)
        single<SourceProvider>(definition = SourceProviderDefinition)
        single<ExternalLinkHandler>(definition = ExternalLinkHandlerDefinition)
        // From here to the end every binding is a factory: each get returns a new instance, so
        // nothing built below is shared between callers.
        factory<ChargingStationMapper>(definition = ChargingStationMapperDefinition)
        factory<DamageMapper>(definition = DamageMapperDefinition)
        factory<JourneyResponseMapper>(definition = JourneyResponseMapperDefinition)
        factory<VehicleMapper>(definition = VehicleMapperDefinition)
        factory<GaService>(definition = GaServiceDefinition)
        factory<ErrorMessages>(definition = ErrorMessagesDefinition)
    }
}
