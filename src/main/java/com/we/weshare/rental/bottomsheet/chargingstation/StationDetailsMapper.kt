package com.we.weshare.rental.bottomsheet.chargingstation

import app.core.ChargingStation
import app.core.TextResource
import com.we.weshare.R

/** The sheet's line under the station's name: its free plugs of all, e.g. "2 of 4 plugs free". */
object StationDetailsMapper : (ChargingStation) -> TextResource {
    override fun invoke(station: ChargingStation): TextResource =
        TextResource.Formatted(R.string.charging_station_details, listOf(station.available, station.total))
}
