/*
 * Maps a stream of account statuses to their dlRevalidationStatus, one emission per status with no
 * filtering, so repeated or null values pass through.
 */
package app.core

import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.UserAccountStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RevalidationStatusFlow(
    private val source: Flow<UserAccountStatus>,
) : Flow<ActionStatus?> {
    override suspend fun collect(collector: FlowCollector<ActionStatus?>) {
        // Each collect call starts a fresh collection of source in the caller's coroutine.
        source.collect(StatusMapCollector(collector))
    }

    class StatusMapCollector(
        private val downstream: FlowCollector<ActionStatus?>,
    ) : FlowCollector<UserAccountStatus> {
        override suspend fun emit(value: UserAccountStatus) {
            downstream.emit(value.dlRevalidationStatus)
        }
    }
}
