package com.we.weshare.rental.listview

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.core.LocationSource
import io.reactivex.Observable

/**
 * [LocationSource] on the platform's LocationManager (GPS): the last known fix first, then each
 * update while subscribed. Without the location permission the stream ends with its error.
 */
class LocationManagerSource(context: Context) : LocationSource {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override fun observeLocation(): Observable<Location> = Observable.create { emitter ->
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(emitter::onNext)
        val listener = LocationListener { emitter.onNext(it) }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        emitter.setCancellable { locationManager.removeUpdates(listener) }
    }
}
