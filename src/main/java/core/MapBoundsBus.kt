package core

import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Bounds the map camera is asked to show, from wherever in the app they are posted. */
class MapBoundsBus {
    private val bounds = PublishSubject.create<LatLngBounds>()

    fun post(latLngBounds: LatLngBounds) = bounds.onNext(latLngBounds)

    fun latLngBounds(): Observable<LatLngBounds> = bounds
}
