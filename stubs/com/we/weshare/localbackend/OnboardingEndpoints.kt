// Stand-in for the backend's vehicle status during a trip's onboarding (OnboardingApi on the
// gateway's "/journey/"), part of LocalBackend: whether the engine of the signed-in user's journey
// vehicle runs, as the car reports it, in memory. The driver starting the car is [startEngine].
package com.we.weshare.localbackend

import java.util.concurrent.atomic.AtomicInteger

class OnboardingEndpoints {

    @Volatile var engineOn = false
        private set

    /** How often the app asked for the vehicle's status. */
    val statusRequests = AtomicInteger()

    fun startEngine() {
        engineOn = true
    }

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "${LocalBackend.GATEWAY}/journey/getJourneyVehicleStatus") {
            statusRequests.incrementAndGet()
            mapOf("engineOn" to engineOn)
        }
    }
}
