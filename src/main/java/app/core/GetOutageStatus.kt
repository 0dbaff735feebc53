package app.core

import com.we.weshare.http.status.StatusApi
import com.we.weshare.http.status.dto.ComponentResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The status page check: sorts the components of the status page's summary (api/v2/summary.json)
 * into the outage type the map's dialogs act on. The first component in list order that is not
 * operational decides; with every component operational nothing is emitted.
 */
class GetOutageStatus(private val statusApi: StatusApi) {

    /** The page is read on the io scheduler and the outage type comes on the main thread. */
    operator fun invoke(): Observable<OutageType> =
        statusApi.getStatus().flatMapMaybe { Maybe.fromCallable<OutageType> { outageTypeOf(it.components) } }.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    enum class OutageType { Global, Partial, Journey, Registration, Maintenance, Other }

    companion object {
        /** Maintenance first; else the journey or registration component by its id; else by severity. */
        fun outageTypeOf(components: List<ComponentResponse>): OutageType? {
            val component = components.firstOrNull { it.status != "operational" } ?: return null
            return when {
                component.status == "under_maintenance" -> OutageType.Maintenance
                component.id == "journey" -> OutageType.Journey
                component.id == "registration" -> OutageType.Registration
                component.status == "major_outage" -> OutageType.Global
                component.status == "partial_outage" -> OutageType.Partial
                else -> OutageType.Other
            }
        }
    }
}
