package app.core

/**
 * Dispatcher that hands every block to the shared scheduler's worker pool.
 */
object HandlerDispatcher : DispatcherBase() {

    override fun dispatch(context: DispatchContext, handler: Runnable) {
        // Both methods send to the same pool in standard mode and differ only in the final
        // boolean. The context argument is ignored.
        SchedulerProvider.sharedScheduler
                .workerPool
                .dispatch(handler, TaskModes.standard, false)
    }

    /**
     * Same as [dispatch], with the last flag set.
     */
    override fun dispatchYield(context: DispatchContext, handler: Runnable) {
        SchedulerProvider.sharedScheduler
                .workerPool
                .dispatch(handler, TaskModes.standard, true)
    }
}
