/*
 * Contract that turns vehicle info into an Observable of Price.Priced results.
 */
package app.core

import io.reactivex.Observable

interface PaymentProcessor {
    fun processPayment(vehicle: VehicleInfo): Observable<Price.Priced>
}
