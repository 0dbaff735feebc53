package app.core

/**
 * The account calls a status push makes (AppMessagingService). No class in the build implements
 * it yet: its other callers (registration, rental and payment screens) are pending.
 */
interface AccountService2 {
    fun dismissAll()
    fun startLoading()
    fun refreshAccount()
}
