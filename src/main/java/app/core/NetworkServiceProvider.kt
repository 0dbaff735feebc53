package app.core

import com.we.weshare.onboarding.data.dto.VehicleStatusResponse

/** The status of the vehicle of the current journey, as the onboarding polls it. */
interface NetworkServiceProvider {
    fun getJourneyVehicleStatusFunction(): Single<VehicleStatusResponse>
}
