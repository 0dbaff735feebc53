/*
 * Forwards only PENDING statuses to the wrapped collector, dropping null and every other status,
 * which narrows a nullable stream to non-null values.
 */
package app.core

import com.we.weshare.account.data.ActionStatus
import kotlinx.coroutines.flow.FlowCollector

class PendingStatusFilterCollector(private val downstream: FlowCollector<ActionStatus>) : FlowCollector<ActionStatus?> {
    override suspend fun emit(value: ActionStatus?) {
        if (value == ActionStatus.PENDING) {
            downstream.emit(value)
        }
    }
}
