/*
 * Declares a booking-state holder that exposes state, dialog events, launch triggers and loading
 * as RxJava Observables, and accepts changes through setters, apply, update and reset.
 */
package app.core

import io.reactivex.Observable

interface StateHolder {

  fun getUpdates(): Observable<BookingState>

  fun apply(bookingState: BookingState)

  fun getState(): Observable<DialogEvent>

  fun getEvents(): Observable<PricePackagesLaunchTrigger>

  fun getId(): String?

  fun getLoading(): Observable<Boolean>

  fun setLoading(loading: Boolean)

    fun setEnabled(enabled: Boolean)

    fun reset()

    fun isReady(): Boolean

  fun update(priceItem: PricePackageItem, vehicleInfo: VehicleInfo)
}
