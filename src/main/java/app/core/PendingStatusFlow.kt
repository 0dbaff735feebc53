package app.core

import com.we.weshare.account.data.ActionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect wraps the caller's collector in PendingStatusFilterCollector, so collectors receive
 * only PENDING statuses from the upstream.
 */
class PendingStatusFlow(private val upstream: Flow<ActionStatus?>) : Flow<ActionStatus> {
    override suspend fun collect(collector: FlowCollector<ActionStatus>) {
        upstream.collect(PendingStatusFilterCollector(collector))
    }
}
