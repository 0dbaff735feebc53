/*
 * Launches a coroutine through the given holder that runs a PeriodicUserStatusUpdate built from
 * the view model's status updater.
 */
package app.core

import kotlinx.coroutines.launch

class RevalidationStatusFetchJob(
    private val owner: CheckingDocumentsViewModel,
) {

    fun fetchRevalidationStatus(scope: CoroutineScopeHolder) {
        scope.launch { PeriodicUserStatusUpdate(owner.statusUpdater, 30000L)() }
    }
}
