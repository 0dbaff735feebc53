package app.core

import kotlinx.coroutines.rx2.awaitFirst

/**
 * Collects what a damage report belongs to: the current journey and its vehicle, from the
 * journey bus ([actionSource]).
 */
class DamageReportDataCollector(private val actionSource: ActionStateSource) {

    /** The report data of the current journey; throws when the journey has no id or vehicle. */
    suspend fun loadDamageReport(): CollectDamageResult {
        val journey = actionSource.journeyObservable().awaitFirst()
        val journeyId = journey.id ?: throw IllegalStateException("Journey can't be null")
        val vehicle = journey.vehicle ?: throw IllegalStateException("Vehicle can't be null")
        return CollectDamageResult.ReportData(journeyId, vehicle.id)
    }
}
