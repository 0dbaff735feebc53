package app.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The account status that PeriodicUserStatusUpdate refreshes, and the ticks it refreshes on. */
class StatusUseCase(val status: AccountService2) {
    /** A tick every [intervalMillis], the first one after the first interval; it never completes. */
    fun statusTicks(intervalMillis: Long): Flow<Unit> = flow {
        while (true) {
            delay(intervalMillis)
            emit(Unit)
        }
    }
}
