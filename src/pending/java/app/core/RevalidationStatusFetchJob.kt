package app.core

class RevalidationStatusFetchJob(
    private val owner: DLRevalidationCheckingDocumentsViewModel,
) {

    fun fetchRevalidationStatus(scope: CoroutineScopeHolder) {
        // Launches PeriodicUserStatusUpdate with owner.statusUpdater and a 30000L interval.
        scope.launchTask(block = PeriodicUserStatusUpdate(owner.statusUpdater, 30000L, null))
    }
}
