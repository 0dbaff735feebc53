/*
 * Abstraction for any supplier of Location updates as an RxJava Observable.
 */
package app.core

import android.location.Location
import io.reactivex.Observable

interface LocationSource {
    fun observeLocation(): Observable<Location>
}
