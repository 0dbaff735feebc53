/*
 * Koin module registering factory definitions for the price-estimate, journey, route, location,
 * address, duration and vehicle mappers and a date formatter.
 */
package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules5 {
    /**
     * Factory scope builds a new instance on every resolve, so none of these is shared.
     */
    val modules: Module = module {
        factory<PriceEstimateMapper>(definition = RentalPriceFactory)
        factory<JourneyMapper>(definition = JourneyMapperFactory)
        factory<RouteMapper>(definition = RouteMapperFactory)
        factory<LocationMapper>(definition = LocationMapperFactory)
        factory<AddressMapper>(definition = AddressMapperFactory)
        factory<DurationMapper>(definition = DurationMapperFactory)
        factory<DateFormatter>(definition = DateFormatterFactory)
        factory<VehicleMapper>(definition = VehicleMapperFactory)
    }
}
