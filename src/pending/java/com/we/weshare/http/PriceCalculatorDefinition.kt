/*
 * Builds a ChargingStationMapper whose two lambdas read reservationCost and journeyDuration from
 * the value passed to them.
 */
package com.we.weshare.http

import app.core.ChargingStationMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val PriceCalculatorDefinition: Scope.(DefinitionParameters) -> ChargingStationMapper = {
  ChargingStationMapper(
    costExtractor = { it.reservationCost },
    durationExtractor = { it.journeyDuration }
  )
}
