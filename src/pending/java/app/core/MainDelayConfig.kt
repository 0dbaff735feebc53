package app.core

internal object MainDelayConfig {
    /**
     * Read once at class initialisation. It defaults to false when the property is absent.
     */
    @JvmField
    val mainDelayOptIn: Boolean =
        FocusTransitions.getBooleanProperty("kotlinx.coroutines.main.delay", false)

    // The main dispatcher serves delays only when opted in and when it supports them.
    @JvmField
    val defaultDelay: DelayScheduler =
        if (!mainDelayOptIn) {
            MainDispatchers
        } else {
            // read for its class initialisation only
            ThemeHolder.primaryScheme
            val mainDispatcher = MainDispatcherSource.instance
            // The main dispatcher is checked for initialisation before it can become the
            // scheduler.
            mainDispatcher.checkInitialized()
            // A main dispatcher that is not a DelayScheduler falls back to MainDispatchers.
            mainDispatcher as? DelayScheduler ?: MainDispatchers
        }
}
