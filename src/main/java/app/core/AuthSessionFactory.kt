/*
 * Registers a Koin module in which every request builds a new VehicleSearchContext with all four
 * dependencies resolved.
 */
package app.core

import org.koin.dsl.module

val AuthModule get() = module {
    factory {
        VehicleSearchContext(
            cityService = get(),
            locationService = get(),
            apiWrapper = get(),
            vehicleRentalRepository = get()
        )
    }
}
