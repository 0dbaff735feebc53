package app.core

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class MutableStateFlowImpl<T>(
    initialState: Any?
) : AbstractSharedFlow<AtomicStateHolder>(), MutableStateFlow<T>, Flow<T>, FusibleFlow<T> {
    /**
     * Volatile because collect reads _state outside the lock.
     */
    @Volatile
    private var _state: Any? // current value, NULL stands for a null value
    private var sequence = 0 // serializing counter

    init {
        _state = initialState
    }

    public override var value: T
        get() = NULL.unbox(_state)
        set(value) { updateState(null, value ?: NULL) }

    public override suspend fun emit(value: T) {
        updateState(null, value ?: NULL)
    }

    override fun tryEmit(value: T): Boolean {
        updateState(null, value ?: NULL)
        // The value is always stored at once, so this never fails or suspends.
        return true
    }

    /**
     * A null expectedState sets unconditionally; otherwise this is a compare-and-set that returns
     * false on mismatch.
     */
    private fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var curSequence: Int
        var curSlots: Array<AtomicStateHolder?>?
        synchronized(this) {
            val oldState = _state
            if (expectedState != null && oldState != expectedState) return@updateState false // CAS support
            if (oldState == newState) return@updateState true // Don't do anything if value is not changing, but CAS -> true
            _state = newState
            // Get a snapshot of slots to signal
            if (sequence and 1 == 0) { // even sequence means quiescent state
                // Example: sequence 4 becomes 5; two updates during delivery raise it to 9, so the
                // loop signals once more and ends at 10.
                curSequence = sequence + 1  // make it odd
                this.sequence = curSequence
            } else { // update is already in process, notify it, and return
                sequence = sequence + 2 // change sequence to notify, keep it odd
                return@updateState true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock to avoid deadlocks with unconfined coroutines.
           Loop until we're done firing all the changes.
         */
        while (true) {
            // Only one caller runs this loop at a time, because concurrent updaters return early
            // while the sequence is odd.
            curSlots?.forEach { it?.makePending() }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1 // make sequence even again
                    return@updateState true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    /**
     * Each collector holds one AtomicStateHolder slot while it collects.
     */
    override fun createSlot() = AtomicStateHolder()
    override fun createSlotArray(size: Int): Array<AtomicStateHolder?> = arrayOfNulls(size)

    override suspend fun collect(collector: FlowCollector<T>) {
        // The slot is freed in finally, so cancellation or a collector exception still releases
        // it.
        val slot = allocateSlot()
        try {
            if (collector is SharedFlowSubscriptionCollector) collector.onSubscription()
            val collectorJob = currentCoroutineContext()[Job]
            // Starting at null makes the first pass always emit the current value.
            var oldState: Any? = null // previously emitted T!!
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = _state
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // state flow is always conflated so additional conflation does not have any effect
        if (((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) ||
            ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND)
        ) return this
        // Any other capacity or overflow policy gets a channel-backed operator wrapped around this
        // flow.
        return ChannelFlowOperator(this, context, capacity, onBufferOverflow)
    }
}
